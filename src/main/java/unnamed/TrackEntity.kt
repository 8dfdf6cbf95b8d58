package unnamed

/**
 * Data class equality also compares onItemClick, so differing lambdas make rows unequal.
 */
data class TrackEntity(
    val title: String,
    val index: Int,
    val isSelected: Boolean,
    val onItemClick: (Int) -> Unit
)
