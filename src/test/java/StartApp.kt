/*
 * Launches the app as the launcher would, against the stub server with the network reported
 * online. It waits until start-up settles, either on the login screen or with another activity
 * started. It then prints the semantics tree's texts and saves a PNG of the window. Native
 * graphics mode makes drawing the decor view produce real pixels.
 */
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ApiClient

/**
 * The README's start command (not part of the test suite): the stub server, then the launcher
 * activity as Android starts it; once the start-up has settled (the login screen, or home
 * started), it prints the screen's texts and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = StubServer(0).apply { start() }
        // Set before launch, so the app's first requests go to the stub server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        println("Stub server: " + server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        online(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<ComponentActivity>(intent).use { scenario ->
            compose.waitUntil(30_000) {
                shadowOf(app).peekNextStartedActivity() != null ||
                    compose.onAllNodesWithText("Login to your account").fetchSemanticsNodes().isNotEmpty()
            }
            // Only peeks, leaving the started activity queued.
            shadowOf(app).peekNextStartedActivity()?.let { println("Started: " + it.component?.className) }
            println("Screen of ${intent.component?.className}:")
            texts(compose.onRoot().fetchSemanticsNode()).forEach { println("  $it") }
            scenario.onActivity {
                val view = it.window.decorView
                // The bitmap takes the decor view's size, so the screenshot matches the configured
                // screen.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/start-screen.png")
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("Screenshot: " + file.absolutePath)
            }
        }
        // Runs after use has closed the scenario, so the activity's requests stop before the
        // server does.
        server.stop()
    }

    /**
     * Walks depth-first: each node gives its content description in brackets, its text joined, and
     * its editable text if non-empty, followed by its children's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(prefix = "[", postfix = "]"),
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() },
        ) + node.children.flatMap { texts(it) }
}
