package be.garvevel.extensions

import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder

import java.text.DecimalFormat

// Zero-pads the leading dotted number (e.g. "1.2 Name") so folder names sort numerically.
fun IntradeskFolder.prepareNameToSort(): String {
    var startString = ""
    var number = ""
    var name = ""
    var isName = false
    for (char in this.name) {
        // Digits and dots count as the number only until the first other character; later digits
        // stay in the name.
        if (!isName && (char.isDigit() || char.toString() == ".")) {
            number += char
        } else {
            isName = true
            name += char
        }
    }
    if (number.isNotEmpty()) {
        val arr = number.split(".")
        for (value in arr) {
            // Empty pieces from "1..2" or a trailing dot are skipped.
            if (value.isNotEmpty()) {
                // A piece of any length, like a twelve-digit run, is read as a BigInteger.
                val numb = value.toBigInteger()
                // Eleven-digit padding makes "2" sort before "10" as text, e.g. "1.2 Name" becomes
                // "00000000001.00000000002. Name".
                startString += DecimalFormat("00000000000").format(numb) + "."
            }
        }
        number = startString
    }
    return number + name
}
