/*
 * Base activity that applies the tenant's locale to its base context, resolves a delegate provider
 * from Koin before handing out the AppCompat delegate, and draws edge to edge.
 */
package com.ralnenix.ogkit.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import org.koin.android.ext.android.get

open class BaseActivity : AppCompatActivity() {

    final override fun attachBaseContext(
        newBase: Context
    ) {
        val tenant = get<TenantRepository>().getTenant()
        val currentLocale = tenant.getLocale()
        super.attachBaseContext(LocaleContextWrapper(newBase).apply {
            setLocale(currentLocale)
        })
    }

    final override fun getDelegate(): AppCompatDelegate {
        // The result is unused; only resolving it through Koin matters here.
        get<DefaultAppCompatDelegateProvider>()
        return super.getDelegate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, content draws behind the system bars, so layouts must apply insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

}
