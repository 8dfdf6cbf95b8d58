/*
 * Shows a white screen with a top bar, one text field bound to the view model's serialKey, and a
 * Submit button that calls addSerialKey. The screen holds no local state. Typed text goes into the
 * view model, and submitting reads it from there.
 */
package com.garvoRa.features.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.ComposeSingletons

/** One field and a submit: the key goes to the server, whose answer HomeActivity toasts (MessageCollector). */
@Composable
fun AddSerialKeyScreen(navController: NavController, homeViewModel: HomeViewModel) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The back icon only pops the back stack. Whatever was typed stays in the view model.
        TopAppBar(title = { Text(text = "Add Serial Key", color = Color.Black) }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = ComposeSingletons.backIcon)
        }, backgroundColor = Color.White)
        // Each keystroke goes to setSerialKeyValue, and the field shows whatever serialKey
        // returns. The typed text appears only if serialKey reflects that update.
        OutlinedTextField(
            value = homeViewModel.serialKey,
            onValueChange = { homeViewModel.setSerialKeyValue(it) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            label = { Text(text = "Serial Key") },
            singleLine = true
        )
        // addSerialKey takes no argument, so it works on the value already stored through
        // setSerialKeyValue. Nothing here rejects an empty key or blocks repeated taps.
        Button(onClick = { homeViewModel.addSerialKey() }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(text = "Submit")
        }
    }
}
