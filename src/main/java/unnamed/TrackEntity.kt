package unnamed

/**
 * Data class equality also compares onClick, so differing lambdas make rows unequal.
 */
data class TrackEntity(
    val text: String,
    val index: Int,
    val isChecked: Boolean,
    val onClick: (Int) -> Unit
)
