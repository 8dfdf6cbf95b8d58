/*
 * Wraps another ByteSource and hands every read, timeout lookup and close straight to it, so a
 * subclass overrides only the calls whose behaviour it wants to change.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Timeout

abstract class ForwardingSource(@get:JvmName("delegate") val delegate: ByteSource) : ByteSource {
  @JvmName("-deprecated_delegate")
  @Deprecated(
    message = "moved to val",
    replaceWith = ReplaceWith(expression = "delegate"),
    level = DeprecationLevel.ERROR
  )
  /**
   * Any call to this fails at compile time because of the ERROR level, and the JvmName keeps it
   * from clashing on the JVM with the property getter named delegate.
   */
  fun delegate(): ByteSource = delegate

  @Throws(IOException::class)
  override fun close() {
    delegate.close()
  }

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    return delegate.read(sink, byteCount)
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun toString() = "${javaClass.simpleName}($delegate)"
}
