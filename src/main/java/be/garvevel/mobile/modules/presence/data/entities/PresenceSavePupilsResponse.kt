/*
 * Pairs a boolean status with formatted errors, which errorString joins into text.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceSavePupilsResponse(
  val status : Boolean,
  val formattedErrors : List<FormattedErrorApiModel>
) {
  /**
   * Each error yields its message, one blank line, one line per item, then two blank lines; no
   * errors yield an empty string.
   */
  val errorString: String get() {
    return with(StringBuilder()) {
      formattedErrors.forEach {
        append(it.message)
        append("\n")
        append("\n")
        for (s in it.items) {
          append(s)
          append("\n")
        }
        append("\n")
        append("\n")
      }
      toString()
    }
  }
}
