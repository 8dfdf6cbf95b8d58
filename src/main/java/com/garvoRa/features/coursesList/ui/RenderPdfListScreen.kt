/*
 * Shows the PDF lecture screen, which switches between a plain list mode and a search mode kept in
 * HomeViewModel. RenderPdfScreen holds the current mode and a loading flag as local Compose state,
 * copies values from the view model's LiveData into them, and draws a top bar, a blocking loading
 * dialog and the list. RenderPdfList draws a search field only in search mode and a lazy list of
 * the lectures flagged isSelected, each of which opens its note through loadPdfLecture. System
 * back and the top-bar arrow follow the same rule: leave search mode first by emptying the query
 * and setting the mode to Pdf, and pop the navigation stack only from Pdf mode.
 */
package com.garvoRa.features.coursesList.ui

import android.app.Activity
import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.observeWhileComposed
import unnamed.AppColors
import unnamed.PdfListComposables
import unnamed.VideoInfo

/**
 * The mode is taken as a parameter rather than read from the view model, so the caller decides
 * whether the search field is drawn and what back does.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RenderPdfList(homeViewModel: HomeViewModel,lectureList : ArrayList<VideoInfo>, screenType : HomeViewModel.PDFScreen,navController: NavController) {
    // Always enabled, so system back never leaves the screen directly. In Search_Pdf it empties
    // the query with searchPdfs("") and returns to Pdf, in Pdf it pops the back stack, and any
    // other mode value is ignored.
    BackHandler(true){
        if(screenType == HomeViewModel.PDFScreen.Search_Pdf){
            homeViewModel.searchPdfs("")
            homeViewModel.setPdfScreen(HomeViewModel.PDFScreen.Pdf)
        }else if(screenType == HomeViewModel.PDFScreen.Pdf){
            navController.popBackStack()

        }
    }
    // Focus of the search field is tracked so that the clear icon fades in only while the field is
    // focused, and remember keeps the flag and the requester across recompositions.
    var isSearchFocused by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // The field is bound to pdfSearchText and sends each keystroke straight to searchPdfs. Done on
    // the keyboard only hides the keyboard and does not start a separate search.
    if(screenType == HomeViewModel.PDFScreen.Search_Pdf){
        OutlinedTextField(
            value = homeViewModel.pdfSearchText,
            onValueChange = { homeViewModel.searchPdfs(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .onFocusChanged { isSearchFocused = it.isFocused }
                .focusRequester(focusRequester),
            placeholder = PdfListComposables.INSTANCE.searchPlaceholder(),
            trailingIcon = {
                AnimatedVisibility(
                    visible = isSearchFocused,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Clearing takes two steps: an empty query through searchPdfs, then
                    // clearPdfSearch.
                    IconButton(onClick = {
                        homeViewModel.searchPdfs("")
                        homeViewModel.clearPdfSearch()
                    }, content = PdfListComposables.INSTANCE.clearSearchIcon())
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                cursorColor = Color.Black,
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = Color.Black,
                placeholderColor = Color.LightGray,
            ),
        )
    }
    Spacer(modifier = Modifier.height(4.dp))


    // Lectures that are not isSelected still pass through items but emit nothing, and with zero
    // spacing they leave no gap. An empty list, or one with no selected lecture, draws nothing.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        items(lectureList) { lecture ->
            if(lecture.isSelected) {
                // Tapping the title or the arrow loads the same note; each tap passes a new empty
                // list and the external storage root.
                val openNote = {
                    homeViewModel.loadPdfLecture(
                        lecture,
                        filePath = Environment.getExternalStorageDirectory(),
                        arrayListOf()
                    )
                }
                LectureCard(homeViewModel, lecture, openNote, openNote)
            }

        }
    }

}


@Composable
fun RenderPdfScreen(activity: Activity, navController: NavController,homeViewModel: HomeViewModel) {
    // Starts in Pdf and is then overwritten by each value that pdfScreenLiveData delivers. Every
    // branch below reads this local copy, not the view model.
    val pdfScreenType = remember { mutableStateOf(HomeViewModel.PDFScreen.Pdf) }
    // Starts true, so the loading dialog shows from the first frame until loadingLiveData delivers
    // false.
    var loader by remember { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is added once per lifecycle owner and removed in onDispose, so a new owner gets
    // a fresh observer and none is left behind when the screen leaves composition. On each
    // ON_START it passes the view model's current pdfScreen back into setPdfScreen, which
    // re-applies the mode the view model already holds.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if(event == Lifecycle.Event.ON_START){
                homeViewModel.pdfScreen
                homeViewModel.setPdfScreen(homeViewModel.pdfScreen)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Both LiveData properties are nullable. If either is null the safe call skips observing it,
    // and the defaults stay: Pdf mode, with the dialog shown.
    homeViewModel.pdfScreenLiveData?.observeWhileComposed(lifecycleOwner) { screenType ->
        pdfScreenType.value = screenType
    }
    homeViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->
        loader = isLoading
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White) // Set the background color to white
    ) {
        if (loader) {
            // Back press and outside taps are disabled, so the user cannot dismiss the dialog, and
            // it goes away only once loader turns false.
            Dialog(
                onDismissRequest = { loader = false },
                DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                content = PdfListComposables.INSTANCE.loadingDialogContent()
            )
        }
        // Top App Bar
        TopAppBar(
            title = {
                Text(
                    if (pdfScreenType.value == HomeViewModel.PDFScreen.Search_Pdf) "Search PDF" else "PDF",
                    color = Color.Black
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    if(pdfScreenType.value == HomeViewModel.PDFScreen.Search_Pdf){
                        homeViewModel.searchPdfs("")
                        homeViewModel.setPdfScreen(HomeViewModel.PDFScreen.Pdf)
                    }else if(pdfScreenType.value == HomeViewModel.PDFScreen.Pdf){
                        navController.popBackStack()

                    }

                }, content = PdfListComposables.INSTANCE.backIcon())
            },
            actions = {
                if (pdfScreenType.value == HomeViewModel.PDFScreen.Pdf) {
                    // The search icon appears only in Pdf mode. Tapping it only sets Search_Pdf in
                    // the view model, and the title, field and list change only when that mode
                    // comes back through pdfScreenLiveData into pdfScreenType.
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = "Search",
                        modifier = Modifier.clickable {
                            homeViewModel.setPdfScreen(HomeViewModel.PDFScreen.Search_Pdf)
                        },
                        tint = Color.Black
                    )
                }
            },
            backgroundColor = Color.White
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Both modes call clearPdfSearch and then render the same pdfLectureList. The only
        // difference is the mode passed down, which decides whether the search field is drawn and
        // how back behaves.
        if (pdfScreenType.value == HomeViewModel.PDFScreen.Pdf) {
            homeViewModel.clearPdfSearch()
            RenderPdfList(homeViewModel,homeViewModel.pdfLectureList, pdfScreenType.value, navController)
        } else if (pdfScreenType.value == HomeViewModel.PDFScreen.Search_Pdf) {
            homeViewModel.clearPdfSearch()
            RenderPdfList(homeViewModel,homeViewModel.pdfLectureList, pdfScreenType.value, navController)
        }

        Spacer(modifier = Modifier.height(16.dp))

    }
}
