/*
 * Marks a closed result with an optional cause; a null cause hashes to 0.
 */
package result

class Closed(@JvmField val cause: Throwable?) : ResultBase() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
