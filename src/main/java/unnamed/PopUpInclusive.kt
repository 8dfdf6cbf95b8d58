/*
 * popUpTo setting that also pops the target destination itself.
 */
package unnamed

import androidx.navigation.PopUpToBuilder

object PopUpInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
