// The README's start command: the app as Android starts it (App from the manifest, MainActivity
// from the launcher intent) under Robolectric, against the stub backend. It waits for the main
// screen's news, then writes the texts on the screen to target/start/screen.txt (and stdout) and a
// picture of the screen to target/start/screen.png.
package stub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ContourHolder
import app.settings.ContourType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.host.StubHost
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app: App = ApplicationProvider.getApplicationContext()
        val backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            var shown = false
            scenario.onActivity { shown = (it.findViewById<RecyclerView>(R.id.listMainNews)?.childCount ?: 0) > 0 }
            if (shown) return@repeat
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val out = File("target/start").apply { mkdirs() }
        scenario.onActivity { activity ->
            val screen = activity.window.decorView
            val texts = texts(screen).filter { it.isNotBlank() }.joinToString("\n")
            File(out, "screen.txt").writeText(texts + "\n")
            println(texts)
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        StubHost.stopBackend(backend)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
