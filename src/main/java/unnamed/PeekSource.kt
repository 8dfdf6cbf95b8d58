package unnamed

/**
 * Reads upstream's buffered bytes without consuming them. It is invalid once upstream itself is
 * read.
 */
internal class PeekSource(
    private val upstream: BufferedSource
) : ByteSource {
  private val buffer = upstream.buffer
  private var head = buffer.head
  /**
   * -1 means no segment has been captured yet.
   */
  private var headPos = if (head != null) head!!.pos else -1
  private var closed = false
  private var position = 0L

  override fun close() {
    closed = true
  }

  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }

    // Source becomes invalid if there is an expected Segment and it and the expected position
    // do not match the current Segment and position.
    val expectedHead = head
    val valid = (expectedHead == null || (expectedHead === buffer.head && headPos == buffer.head!!.pos))
    check(valid) {
      "Peek source is invalid because upstream source was used"
    }

    if (byteCount == 0L) return 0L
    // Loads at least one byte past what has already been peeked. False means end of input.
    if (!upstream.request(position + 1)) return -1L
    // Peek source has not advanced to the upstream buffer's first segment but it has loaded,
    // advance it so we read the correct data.
    if (head == null && buffer.head != null) {
      head = buffer.head
      headPos = head!!.pos
    }
    // For example, byteCount 8192, buffer.size 100 and position 40 read 60 bytes.
    val bytesToRead = minOf(byteCount, buffer.size - position)
    buffer.copyTo(sink, position, bytesToRead)
    position += bytesToRead
    return bytesToRead
  }

  override fun timeout(): Timeout = upstream.timeout()
}
