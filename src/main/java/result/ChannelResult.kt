/*
 * Wraps one channel value, which may be a Closed marker, and bases equality and hashing on that
 * value; marker is one shared ResultBase instance.
 */
package result

class ChannelResult(
    @JvmField val value: Any?
) {
    override fun equals(other: Any?): Boolean =
        other is ChannelResult && value == other.value

    override fun hashCode(): Int =
        value?.hashCode() ?: 0

    override fun toString(): String =
        when (value) {
            is Closed -> value.toString()
            else -> "Value($value)"
        }

    companion object {
        @JvmField
        val marker: ResultBase = ResultBase()
    }
}
