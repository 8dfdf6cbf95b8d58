/*
 * Fills the banner carousel row with one HomeBannerItem per ContentItem in the list held by
 * imageList. While the row is not being scrolled, each composed item calls scrollCarousel twice,
 * with direction flags chosen by isListNearTop and then isListPastTop.
 */
package com.garvoRa.features.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.garvoRa.features.home.viewModel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import unnamed.ContentItem

class RenderItemsLambda(
    private val imageList: Ref.ObjectRef<ArrayList<ContentItem>>,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        // Read once per call: the item count and indices come from this snapshot, while the size
        // passed to HomeBannerItem rereads the ref.
        val items = imageList.element

        lazyRow.items(
            count = items.size,
            key = null,
            contentType = { null }
        ) { index ->
            val item = items[index]
            HomeBannerItem(item, imageList.element.size)
            if (!listState.isScrollInProgress) {
                if (isListNearTop(listState)) scrollCarousel(scope, viewModel, listState, true)
                else scrollCarousel(scope, viewModel, listState, false)
                if (isListPastTop(listState)) scrollCarousel(scope, viewModel, listState, false)
                else scrollCarousel(scope, viewModel, listState, true)
            }
        }
    }
}
