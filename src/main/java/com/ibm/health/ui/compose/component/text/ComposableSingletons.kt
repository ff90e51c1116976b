package com.ibm.health.ui.compose.component.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ibm.health.ui.compose.theme.HuiTheme

// Sample content rendering HTML-style markup as an annotated string.
internal val htmlMarkupSample: @Composable () -> Unit = {
    Text(
        text = ("This is <b>bold</b>.\nThis is <i>italic</i>.\nThis is <u>underlined</u>.\nThis is <b><i><u>bold, italic and underlined</u></i></b>."
                +
                "<\nThis is <font color=\"red\">red</font>.\nThis is <font color=\"#0000FF\">blue</font>.\nT" +
                "his is wrapped here<br>by a newline.\nThis is a <a href=\"\">link</a>.").toAnnotatedString()
    )
}

// Sample content rendering bracket-style markup as an annotated string.
internal val bracketMarkupSample: @Composable () -> Unit = {
    Text(
        text = ("This is [b]bold[/b].\nThis is [i]italic[/i].\nThis is [u]underlined[/u].\nThis is [c=0000FF]blue[/c]." +
                "\nThis is [b][i][u]bold, italic and underlined[/u][/i][/b].\nThis is a #link::#.").toAnnotatedString(),
        style = HuiTheme.typography.body1
    )
}
