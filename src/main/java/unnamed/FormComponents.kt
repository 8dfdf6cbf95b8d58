/*
 * Builds Compose pieces for a form screen: progress indicators, rounded text fields, an email
 * field paired with a circular icon button, and a column of two action buttons. Every field is
 * stateless. The caller owns the text, passes it as value and gets each edit through
 * onValueChange, so the screen shows a change only after the caller recomposes with the new
 * string. Unless the caller passes its own KeyboardActions, the two outlined fields clear focus
 * when the keyboard's Done action fires. Click handlers and button contents come from shared
 * singleton objects.
 */
package unnamed

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Determinate spinner whose progress sweeps from 0 to 0.75 every 900 ms; with the default restart
 * mode it snaps back to an empty arc on each cycle instead of reversing.
 */
@Composable
private fun AnimatedSpinner() {
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(
            animation = tween(900)
        )
    )
    // The animated value is used as a fraction of the ring, not as an angle, so at its peak the
    // arc covers three quarters of the circle.
    CircularProgressIndicator(progress = angle)
}

/**
 * No progress is passed, so this spinner is indeterminate; it is 100 dp wide with a 10 dp stroke.
 */
@Composable
private fun GreenSpinner() {
    CircularProgressIndicator(
        modifier = Modifier.size(100.dp),
        color = Color.Green,
        strokeWidth = 10.dp
    )
}

@Composable
private fun LinearProgressBar() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // With no progress value the bar animates without end; it spans the full width at 15 dp
        // tall, red over a light gray track.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(15.dp),
            color = Color.Red,
            backgroundColor = Color.LightGray // Specify the background color to use
        )
    }
}

/**
 * Text field in a Row with an optional leading icon, showing a fixed placeholder label over the
 * field while the text is empty.
 */
@Composable
fun PlaceholderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        leadingIcon?.let { it() }
        // weight(1f) gives the field all the width left after the leading icon, and the start and
        // end paddings inset it within that share.
        Box(modifier = Modifier
            .weight(1f, fill = true)
            .padding(start = paddingStart, end = paddingEnd)) {
            TextField(
                value = value,
                onValueChange = onValueChange,
                shape = RoundedCornerShape(60.dp)
            )
            // Drawn after the TextField in the same Box, so it sits on top at the Box's top-start
            // corner; it disappears once the value has any character and returns if the caller
            // clears it.
            if (value.isEmpty()) {
                Text("Placeholder")
            }
        }
    }
}

/**
 * Outlined field with a transparent background, a light gray idle indicator, the theme primary
 * color when focused, and 40 dp rounded corners.
 */
@Composable
fun FocusClearingOutlinedField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable (() -> Unit))? = null,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Read during composition so that the default Done lambda below can capture it.
    val focusManager: FocusManager = LocalFocusManager.current

    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        unfocusedIndicatorColor = Color.LightGray,
        leadingIconColor = Color.LightGray
    )

    // A caller-supplied KeyboardActions replaces this default entirely, so focus is then cleared
    // only if the caller's own actions do it; passing null keeps clear-on-Done.
    val effectiveKeyboardActions = keyboardActions ?: KeyboardActions(
        onDone = { focusManager.clearFocus() }
    )

    // placeholder is fixed to null, so this field can show only a label.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        label = label,
        placeholder = null,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = effectiveKeyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = RoundedCornerShape(40.dp),
        colors = colors
    )
}

/**
 * Emits the field inside a Box and then a 64 dp circular button showing secondaryLeadingIcon, both
 * into the caller's layout, so how they sit relative to each other depends on that parent.
 */
@Composable
fun EmailInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable (() -> Unit))? = null,
    placeholder: (@Composable (() -> Unit))? = null,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    secondaryLeadingIcon: ImageVector // Provide your mail icon, or any icon
) {
    val focusManager: FocusManager = LocalFocusManager.current

    // The field keeps 60 dp of start padding in layout. The offset then draws it 32 dp left and 4
    // dp up without changing its measured size, so its visible left edge lands 28 dp from the Box
    // start. scaleY 0.95 shrinks only the drawing, by 5% around its center.
    Box(modifier = Modifier) {
        // Leading icons inside this field are tinted white, and the focused indicator uses the
        // same IconTints primary tint as the button border.
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = IconTints.primaryTint(),
            unfocusedIndicatorColor = Color.LightGray,
            leadingIconColor = Color.White
        )

        // Provide an action that clears focus on "Done"
        val effectiveKeyboardActions = keyboardActions ?: KeyboardActions(
            onDone = { focusManager.clearFocus() }
        )

        // The outlined text field composable with rounded corners
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 60.dp, end = 0.dp, bottom = 0.dp)
                .offset(x = (-32).dp, y = (-4).dp)
                .scale(scaleX = 1f, scaleY = 0.95f),
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = effectiveKeyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = RoundedCornerShape(40.dp),
            colors = colors
        )
    }

    // Circular icon button
    OutlinedButton(
        onClick = NoOpAction.instance,
        modifier = Modifier
            .size(64.dp)
            .shadow(2.dp, CircleShape),
        shape = CircleShape,
        border = BorderStroke(1.dp, IconTints.primaryTint()),
        contentPadding = PaddingValues(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = IconTints.secondaryTint(),
            contentColor = IconTints.primaryTint()
        )
    ) {
        // The 64 dp button with 8 dp padding leaves up to 48 dp for this icon; contentDescription
        // labels it for accessibility services.
        Icon(
            imageVector = secondaryLeadingIcon,
            contentDescription = "Email Icon"
        )
    }
}

/**
 * Stacks two full-width outlined buttons with 15 dp corners and 15 dp vertical padding.
 */
@Composable
fun ButtonColumn(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // primaryContent() runs on each recomposition, and its result is used as the button's row
        // content.
        OutlinedButton(
            onClick = PrimaryAction.instance,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15.dp),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 15.dp),
            content = ButtonContentFactory.instance.primaryContent()
        )
        // The 15 dp top padding is the only gap between the buttons, because the Column uses
        // Arrangement.Top with no spacing.
        OutlinedButton(
            onClick = SecondaryAction.instance,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, bottom = 0.dp),
            shape = RoundedCornerShape(15.dp),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 15.dp),
            content = ButtonContentFactory.instance.secondaryContent()
        )
    }
}
