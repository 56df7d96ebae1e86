// Stand-in for Play services' OssLicensesMenuActivity (com.google.android.gms:play-services-oss-licenses, not served
// by the registry): lists the libraries named in the app's raw resource third_party_license_metadata (lines
// "offset:length name", as the licences plugin writes them) and shows a library's licence, read from
// third_party_licenses at that offset, when it is tapped.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val licences = raw("third_party_licenses")
        val libraries = raw("third_party_license_metadata").decodeToString().lines().filter { it.isNotBlank() }.map { line ->
            val (position, name) = line.split(' ', limit = 2)
            val (offset, length) = position.split(':').map { it.toInt() }
            name to licences.copyOfRange(offset, offset + length).decodeToString()
        }
        setContentView(
            ListView(this).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, libraries.map { it.first })
                setOnItemClickListener { _, _, index, _ ->
                    AlertDialog.Builder(context).setTitle(libraries[index].first).setMessage(libraries[index].second).show()
                }
            },
        )
    }

    private fun raw(name: String): ByteArray =
        resources.openRawResource(resources.getIdentifier(name, "raw", packageName)).use { it.readBytes() }
}
