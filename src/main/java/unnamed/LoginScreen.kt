/*
 * Draws the login screen in Jetpack Compose and drives it through LoginViewModel. The email and
 * password fields read their text from the view model and write each edit back to it, and the
 * Login button calls submitLogin. A lifecycle observer passes the host's start and stop events to
 * onStart and onStop, and loading LiveData shows or hides a progress dialog the user cannot
 * dismiss. The logo comes from the build flavor, tested through AppChecks in a fixed order, and
 * the sign-up link opens the register route. Password visibility and the loading flag are
 * remembered, so they survive recomposition but reset when the screen leaves composition.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.BuildConfig
import com.garvoRa.R
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.utils.observeWhileComposed

/**
 * NavController is used only by the sign-up link, and all form data goes through loginViewModel.
 * Its email and password are read again on each recomposition, so typed text appears in the fields
 * only if those properties are Compose-observable state.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    loginViewModel: LoginViewModel
) {
    // Starts false, so the password is masked until the eye icon is tapped.
    val passwordVisibility = remember { mutableStateOf(false) }
    // Mirrors loadingLiveData, and it is also cleared by the dialog's dismiss request. The next
    // LiveData emission overwrites whichever value was set last.
    val loading = remember { mutableStateOf(false) }
    // Key for the DisposableEffect below: if the composition gets a different owner, the old
    // observer is removed and a new one is attached to the new owner.
    val lifecycleOwner = LocalLifecycleOwner.current

    // One observer while the screen is composed, whatever the recompositions. If loadingLiveData
    // is null, nothing is observed and the progress dialog never appears.
    loginViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { value: Boolean -> loading.value = value }
    // Pairs addObserver with removeObserver in onDispose. Without that pairing, the observer would
    // stay registered and keep calling the view model after the screen is gone.
    DisposableEffect(lifecycleOwner) {
        // Only ON_START and ON_STOP are forwarded, and every other event is ignored. A Lifecycle
        // that is already started replays the missed events to a newly added observer, so onStart
        // still runs when this screen enters composition after the host has started.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                loginViewModel.onStart()
            } else if (event == Lifecycle.Event.ON_STOP) {
                loginViewModel.onStop()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs when the screen leaves composition or the owner key changes. Removing an observer
        // sends it no ON_STOP, so onStop is not called if the screen is removed while the host is
        // still started.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The column scrolls vertically, so the logo, form and links stay reachable when the keyboard
    // or a short screen leaves too little height.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Back press and outside taps are disabled, so in practice the dialog stays until
            // loadingLiveData emits false. It is its own window above the screen, which keeps the
            // form and Login button out of reach meanwhile.
            if (loading.value) {
                Dialog(
                    onDismissRequest = { loading.value = false },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                    content = { CircularProgressIndicator() }
                )
            }

            when {
                // Branches are tested top to bottom and the first match wins, so a flavor passing
                // several checks gets the earliest logo. The first branch serves two flavors with
                // one drawable.
                AppChecks.isAlderLearningHouse(BuildConfig.FLAVOR) || AppChecks.isDevelopmentApp(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.invent_educare_logo),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                // Every branch uses the same 160dp height and 16dp padding, so the logo area has
                // one size across flavors and only the drawable changes.
                AppChecks.isCedarMarkets(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.traders_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isBirchExamPrep(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.ships_ca_cma_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isDogwoodTutors(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.sgt_commerce_academy_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isFirTeachingWorks(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.paathashalaw_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isElmStudyCircle(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.chiranjeev_jain_classes_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isHazelLessons(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.klassroom_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isJuniperCoaching(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.bempl_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                AppChecks.isLarchmont(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.lakshya_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }

                // Last check: a flavor matching none of the branches draws no image, and the form
                // starts with the welcome text.
                AppChecks.isOakViewer(BuildConfig.FLAVOR) -> {
                    Image(
                        painter = painterResource(id = R.drawable.eplayer_app_icon),
                        contentDescription = "Login Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(16.dp)
                    )
                }
            }

            // The explicit fontSize and fontWeight take precedence over the h4 style's own size
            // and weight, so h4 supplies only its other attributes.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp, bottom = 8.dp),
                text = "Welcome!",
                color = Color.Black,
                style = MaterialTheme.typography.h4,
                fontWeight = FontWeight.Medium,
                fontSize = 22.sp,
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = "Login to your account",
                color = Color.Black,
                style = MaterialTheme.typography.h5,
                fontWeight = FontWeight.Medium,
                fontSize = 13.sp,
            )

            // The box's 50dp start padding and the field's 60dp start padding add up to 110dp in
            // layout. The field is then drawn 32dp to the left, at 78dp. scaleY 0.9 shrinks the
            // drawn height by a tenth without changing the space the field takes in the column.
            Box(
                modifier = Modifier.padding(start = 50.dp, top = 32.dp, end = 32.dp, bottom = 16.dp),
            ) {
                // Each keystroke writes the raw text straight to loginViewModel.email, with no
                // trimming or checks here. No keyboard actions are passed, so the Done key on the
                // keyboard does not submit.
                LoginTextField(
                    value = loginViewModel.email,
                    onValueChange = {
                        loginViewModel.email = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 60.dp)
                        .offset(y = (-4).dp, x = (-32).dp)
                        .scale(scaleX = 1.0f, scaleY = 0.9f),
                    label = { Text(text = "Email") },
                    placeholder = { Text(text = "Enter your email") },
                    textStyle = TextStyle(color = Color.Black),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    maxLines = 1,
                    singleLine = true,
                    leadingIcon = Icons.Outlined.Email,
                )
            }

            // The password field uses 70dp of start padding where the email field uses 60dp, and
            // it has no vertical offset. With the box's 50dp and the 32dp left shift, it is drawn
            // at 50 + 70 − 32 = 88dp.
            Box(
                modifier = Modifier.padding(start = 50.dp, end = 32.dp, bottom = 32.dp),
            ) {
                // PasswordVisualTransformation changes only how the text is displayed.
                // loginViewModel.password always holds the plain text, whichever mode is shown.
                LoginTextField(
                    value = loginViewModel.password,
                    onValueChange = {
                        loginViewModel.password = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 70.dp)
                        .offset(y = 0.dp, x = (-32).dp)
                        .scale(scaleX = 1.0f, scaleY = 0.9f),
                    label = { Text(text = "Password") },
                    placeholder = { Text(text = "Enter your password") },
                    textStyle = TextStyle(color = Color.Black),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    maxLines = 1,
                    singleLine = true,
                    visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                            // Shows the open eye while the password is visible and the crossed eye
                            // while it is masked. Tapping flips the remembered flag, and the field
                            // recomposes with the other transformation.
                            Icon(
                                imageVector = if (passwordVisibility.value) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff,
                                contentDescription = "Visibility Password"
                            )
                        }
                    },
                    leadingIcon = Icons.Outlined.Lock,
                )
            }

            // Calls submitLogin directly, with no validation or empty-field check on this screen.
            // clip comes after the top padding, so it rounds only the button body. A 60dp corner
            // is more than half of the button's height (15dp top and bottom plus the text), and
            // RoundedCornerShape caps corners at half the smaller side, so the ends come out fully
            // round.
            Button(
                onClick = { loginViewModel.submitLogin() },
                modifier = Modifier
                    .width(200.dp)
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(60.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primaryColor()),
                contentPadding = PaddingValues(vertical = 15.dp),
                content = { Text(text = "Login") }
            )

            // Puts the prompt and the sign-up link on one line. The 25dp vertical padding on each
            // text spaces the row away from the Login button.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Text Sign Up
                Text(
                    modifier = Modifier.padding(vertical = 25.dp),
                    text = "Don't have an account?",
                    color = Color.Black,
                    style = MaterialTheme.typography.caption,
                    fontSize = 14.sp,
                )

                // clickable comes after padding, so only the text's own bounds respond to taps.
                // The 10dp and 25dp padding around it does not.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .clickable {
                            // The options block is empty, so login stays on the back stack, and
                            // pressing back from the register screen returns here.
                            navController.navigate(NavRoutes.Register.route) {}
                        },
                    text = "Sign up here",
                    color = AppColors.primaryColor(),
                    style = MaterialTheme.typography.caption,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
