/*
 * Builds the view models with null collaborators and submits forms directly, without a screen.
 * Each case changes one field of an otherwise valid form and checks the message the view model
 * posts. A null message means the form passed every rule.
 */
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The form rules the login and register screens rest on: a failing rule is shown, nothing is sent. */
@RunWith(RobolectricTestRunner::class)
class FormRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = online(context)

    /** The message a register form gets on submit (no use cases: a valid form reaches none). */
    private fun register(change: RegisterViewModel.() -> Unit): String? {
        val model = RegisterViewModel(context, null, null, null).apply {
            name = "Meera"
            email = "meera@example.com"
            password = "meera123"
            mobileNo = "9000000001"
            // Equal codes make the OTP check pass, and the second case below changes only the
            // typed code.
            generatedOtp = "1234"
            otp = "1234"
            pincode = "400001"
            serialKey = "CLS41-NEW-KEY"
            change()
        }
        model.submitRegistration()
        // Returns null when no rule failed.
        return model.errorLiveData?.value
    }

    private fun login(email: String, password: String): String? =
        LoginViewModel(context, null, null, null).run {
            this.email = email
            this.password = password
            submitLogin()
            // The login model reports through message rather than errorLiveData.
            message?.value
        }

    @Test
    fun registrationRulesAreCheckedBeforeTheServer() {
        assertNull(register {})
        assertEquals("Wrong OTP", register { otp = "4321" })
        // A nine-digit mobile number fails.
        assertEquals("Please enter valid Mobile Number.", register { mobileNo = "900000001" })
        assertEquals("Invalid Email ID", register { email = "meera@" })
        // A serial key made of only blank space counts as empty.
        assertEquals("Serial Key cannot be Empty", register { serialKey = " " })
        // Requesting an OTP on an empty form gives its own wording, "Mobile No.", unlike submit's
        // "Mobile Number.".
        assertEquals("Please enter valid Mobile No.", RegisterViewModel(context, null, null, null).run { requestOtp(); errorLiveData?.value })
    }

    @Test
    fun loginNeedsAValidEmailAndAPassword() {
        assertNull(login("asha@example.com", "asha1234"))
        assertEquals("Invalid Email ID", login(" ", "asha1234"))
        // A blank password counts as empty.
        assertEquals("Password cannot be Empty", login("asha@example.com", " "))
    }
}
