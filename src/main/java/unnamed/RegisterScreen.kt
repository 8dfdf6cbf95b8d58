/*
 * Builds the registration form from RegisterViewModel's field values and callbacks, and drives two
 * dialogs from local state that the model's LiveData writes. On first composition it asks the
 * model to load system info. loadingLiveData toggles a blocking spinner, and actionLiveData moves
 * between the success dialog and the login route. Field edits reach the model through small
 * forwarding classes, and the Register button calls submitRegistration. With a null model the form
 * still draws, with empty fields and the name, mobile, OTP, pincode, email and password edits
 * ignored.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.garvoRa.features.register.viewModel.RegisterViewModel
import com.garvoRa.utils.observeWhileComposed

/**
 * The sign-up form: name, mobile number with its send-OTP button, OTP, pincode, serial key, email
 * and password. Errors are toasted by the activity; a successful registration shows SuccessContent,
 * whose OK returns to the login screen.
 */
@Composable
fun RegisterScreen(
    navController: NavController,
    registerViewModel: RegisterViewModel?,
) {
    // These are local flags, not model state. remember keeps them across recompositions, and the
    // observers below write into them.
    val loading = remember { mutableStateOf(false) }
    // Starts true so the password is masked until the visibility icon is used.
    val passwordHidden = remember { mutableStateOf(true) }
    val registered = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the model, so loadSystemInfo runs once per model instance and again if a different
    // model is passed. A null model makes it a no-op.
    LaunchedEffect(registerViewModel) { registerViewModel?.loadSystemInfo() }
    // Each Boolean from loadingLiveData shows or hides the spinner dialog through setLoadingShown.
    registerViewModel?.loadingLiveData?.observeWhileComposed(lifecycleOwner) { setLoadingShown(loading, it) }
    // "start" follows a successful registration; dismiss() sends "Close" then "cancel".
    registerViewModel?.actionLiveData?.observeWhileComposed(lifecycleOwner) { action ->
        when (action) {
            "start" -> registered.value = true
            "Close" -> registered.value = false
            "cancel" -> navController.navigate(NavRoutes.Login.route, PopUpToOptions)
        }
    }

    // Back presses and outside taps are turned off, so the user cannot leave the spinner while a
    // request runs. It closes when loadingLiveData sends false.
    if (loading.value) {
        Dialog(
            onDismissRequest = DismissStateAction(loading),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = { CircularProgressIndicator() }
        )
    }
    // The clip rounds SuccessContent's corners to 16dp. Dismissing the dialog goes to
    // SuccessButtonAction with the model.
    if (registered.value) {
        Dialog(onDismissRequest = SuccessButtonAction(registerViewModel)) {
            SuccessContent(Modifier.clip(RoundedCornerShape(16.dp)), registerViewModel)
        }
    }

    // The scroll is applied before the background and padding, so the white background and the
    // 32dp/24dp insets scroll with the content. Children are 8dp apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "Create your account", color = Color.Black, fontWeight = FontWeight.Medium, fontSize = 22.sp)

        // A field holds no text of its own. Typed text appears only after the forwarder updates
        // the model and recomposition reads the new value back.
        RegisterField(registerViewModel?.name ?: "", OnNameChanged(registerViewModel), "Full Name", Icons.Outlined.Person)
        // The mobile field takes weight(1f), so the send-OTP button keeps its own width at the
        // row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            RegisterField(
                registerViewModel?.mobileNo ?: "", OnMobileNoChanged(registerViewModel), "Mobile No.",
                Icons.Outlined.Phone, KeyboardType.Phone, Modifier.weight(1f)
            )
            SendOtpButton(registerViewModel)
        }
        // The number keyboard only picks the on-screen layout. It does not filter what can be
        // typed or pasted.
        RegisterField(registerViewModel?.otp ?: "", OnOtpChanged(registerViewModel), "OTP", Icons.Outlined.Sms, KeyboardType.Number)
        RegisterField(registerViewModel?.pincode ?: "", OnPincodeChanged(registerViewModel), "Pincode", Icons.Outlined.LocationOn, KeyboardType.Number)
        // Edits of the serial key go to OnFifthFieldChanged with the model.
        RegisterField(registerViewModel?.serialKey ?: "", OnFifthFieldChanged(registerViewModel), "Serial Key", Icons.Outlined.Key)
        RegisterField(registerViewModel?.email ?: "", OnEmailChanged(registerViewModel), "Email", Icons.Outlined.Email, KeyboardType.Email)
        // Built directly rather than through RegisterField so it can carry the visibility toggle
        // and the masking transformation.
        FocusClearingOutlinedField(
            value = registerViewModel?.password ?: "",
            onValueChange = OnPasswordChanged(registerViewModel),
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Password") },
            leadingIcon = { Icon(Icons.Outlined.Lock, contentDescription = null) },
            trailingIcon = {
                IconButton(onClick = TogglePasswordVisibility(passwordHidden)) {
                    // The icon and the transformation both read passwordHidden, so whatever
                    // TogglePasswordVisibility writes changes both on the next recomposition.
                    Icon(
                        imageVector = if (isPasswordHidden(passwordHidden)) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                        contentDescription = "Visibility Password"
                    )
                }
            },
            visualTransformation = if (isPasswordHidden(passwordHidden)) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )

        // The clip comes after the 16dp top padding, so the 60dp rounding shapes only the area
        // inside that padding. With a null model the tap does nothing.
        Button(
            onClick = { registerViewModel?.submitRegistration() },
            modifier = Modifier
                .width(200.dp)
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(60.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primaryColor()),
            contentPadding = PaddingValues(vertical = 15.dp),
            content = { Text(text = "Register", color = Color.White) }
        )
    }
}

/**
 * Shared shape of the single-line fields: label text, a decorative leading icon, a keyboard type,
 * and full width unless a modifier is given, as the mobile field's weight is.
 */
@Composable
private fun RegisterField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    keyboardType: KeyboardType = KeyboardType.Text,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    FocusClearingOutlinedField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(text = label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}

/**
 * Writing value recomposes whatever read the state, here the dialog's if check.
 */
fun setLoadingShown(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}

/**
 * Reading value during composition subscribes the caller, so the icon and the masking update when
 * the flag changes.
 */
fun isPasswordHidden(state: MutableState<Boolean>): Boolean = state.value

fun setPasswordHidden(state: MutableState<Boolean>, hidden: Boolean) {
    state.value = hidden
}
