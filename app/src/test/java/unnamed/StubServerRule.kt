package unnamed

import android.os.Looper
import java.net.BindException
import java.nio.file.Paths
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stub server on the port the app's string resources name (8765), for one test. */
class StubServerRule(private val data: () -> java.nio.file.Path = { Paths.get("../stubs/server/data") }) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        val deadline = System.currentTimeMillis() + 120_000
        val dir = data()
        while (true) {
            try {
                server = StubServer(8765, dir).start()
                return
            } catch (e: BindException) {
                // another checkout's tests hold the port: wait for it
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
    }

    override fun after() = server.stop()
}

/** Runs the main looper until [done] holds (work on IO threads included), at most 20 s; [what] names it when it never does. */
fun idleUntil(what: String = "condition", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out: $what" }
        Thread.sleep(20)
    }
}
