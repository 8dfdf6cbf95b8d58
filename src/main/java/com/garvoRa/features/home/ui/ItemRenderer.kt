/*
 * Renders one lazy-list card whose entries each show an icon and a title and respond to taps.
 * ItemRenderer holds the entries plus the activity, NavController, MutableState and HomeViewModel,
 * and only hands those four on to an ItemClickAction built for each entry. renderItem is a
 * LazyItemScope extension, so a caller must be inside a lazy list item and have the renderer as a
 * receiver, for example through with(renderer). The fallback drawable for each icon is chosen by
 * testing BuildConfig.FLAVOR with AppChecks.
 */
package com.garvoRa.features.home.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.garvoRa.BuildConfig
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.AppChecks
import unnamed.CardContainer
import unnamed.NavigationItem

/**
 * Draws a group of NavigationItem entries as one card in a lazy list, wiring each entry to a click
 * action.
 */
class ItemRenderer(
    private val items: ArrayList<NavigationItem>?,
    private val activity: Activity,
    private val controller: NavController,
    private val state: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
){

    /**
     * Emits one CardContainer padded by 2.dp with widthSize 180.dp. Inside it, each entry gets a
     * full-width, fixed 120.dp-tall column with centred content, in list order, so three entries
     * give three such columns. A null or empty list leaves the container with no content.
     */
    @Composable
    fun LazyItemScope.renderItem() = CardContainer(modifier = Modifier.padding(2.dp), widthSize = 180.dp){
        // The safe call skips the loop entirely when items is null, rather than failing.
        items?.forEach { subItem ->
            Column(
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .clickable(onClick = ItemClickAction(subItem, activity, controller, state, viewModel)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The item's own icon, else the icon of the matching app build
                when{
                    // This when has no subject and no else, so the first AppChecks test that
                    // returns true for the flavor wins. In each branch a non-null resId overrides
                    // the fallback drawable, and a null title gives the image a null
                    // contentDescription.
                    AppChecks.isAlderLearningHouse(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.invent_educare_logo),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    // Uses the same fallback drawable as the branch above, so these two flavors
                    // show the same icon when resId is null.
                    AppChecks.isDevelopmentApp(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.invent_educare_logo),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    // From here on, each flavor check supplies its own fallback drawable, while
                    // the image size stays 72.dp in every branch.
                    AppChecks.isCedarMarkets(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.traders_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isBirchExamPrep(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.ships_ca_cma_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isDogwoodTutors(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.sgt_commerce_academy_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isFirTeachingWorks(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.paathashalaw_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isElmStudyCircle(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.chiranjeev_jain_classes_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isHazelLessons(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.klassroom_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isJuniperCoaching(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.bempl_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    AppChecks.isLarchmont(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.lakshya_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                    // This is the eleventh and last check. A flavor that fails all eleven gets no
                    // Image at all, even when resId is set, and the entry shows only its title.
                    AppChecks.isOakViewer(BuildConfig.FLAVOR) -> {
                        Image(
                            painter = painterResource(subItem.resId ?: R.drawable.eplayer_app_icon),
                            contentDescription = subItem.title,
                            modifier = Modifier.size(72.dp)
                        )
                    }
                }

                // The title is drawn after the icon for every entry, whatever the flavor. A null
                // title becomes an empty string, so the entry still keeps its 8.dp padded text
                // slot under the image.
                Text(
                    subItem.title ?: "",
                    modifier = Modifier.padding(8.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
