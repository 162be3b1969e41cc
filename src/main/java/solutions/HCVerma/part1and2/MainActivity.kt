/*
 * Runs the main screen: a toolbar, a side drawer and a bottom bar that swap chapter fragments into
 * one container. onCreate sets the layout, starts the ads SDK and the rating prompt, and shows the
 * solutions chapters on first start. onPostCreate then wires the drawer toggle and the drawer
 * menu. Drawer choices run half a second later through handleDrawerItem, while bottom tabs replace
 * the fragment at once.
 */
package solutions.HCVerma.part1and2

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.GravityCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import hotchemi.android.rate.AppRate

class MainActivity : AppCompatActivity() {
    /**
     * Created in setupDrawer during onPostCreate, so it is null before then, which the safe calls
     * allow for.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    companion object ScreenCapture {
        /**
         * Returns a bitmap of everything under v's root view, not just v itself.
         */
        fun captureScreen(v: View): Bitmap {
            val rootView = v.rootView
            // The cache must be on for drawingCache to be built, and it is switched off again once
            // the bitmap has been made from it.
            rootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            return bitmap
        }
    }

    /**
     * Sets the rating prompt's thresholds and listener and calls monitor() before the show check,
     * so the dialog appears only when the conditions set here are met.
     */
    private fun setupAppRate() {
        AppRate.with(this).apply {
            setInstallDays(0)
            setLaunchTimes(4)
            setRemindInterval(1)
            setShowLaterButton(true)
            setDebug(false)
            setOnClickButtonListener(LogCallback.instance)
            monitor()
        }
        AppRate.showRateDialogIfMeetsConditions(this)
    }


    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setTitle("HC Verma Solutions Offline")
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        // The shared callback ignores the result, so nothing in this activity waits for ads to
        // finish initializing.
        MobileAds.initialize(this, AdsInitCallback.instance)
        setupAppRate()
        setupToolbar()
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was showing, and replacing it here would discard the user's tab.
        if (bundle == null)
            replaceFragment(ChaptersFragment())

        setupBottomNav()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> AppActions.shareApp(this)
        }
        // Every item reports handled, including ones not matched above.
        return true
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        setupDrawer()
        setupNavigationView()
        // Runs after super.onPostCreate has restored state, so the indicator matches whether the
        // drawer is open.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Forwarded so the toggle can refresh its indicator for the new configuration.
        drawerToggle?.onConfigurationChanged(configuration)
    }

    private fun setupDrawer() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        drawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.close,
            R.string.close
        ) {
        }
        // Registered so the indicator follows the drawer as it slides; the !! holds because the
        // field was assigned just above.
        drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle?.setDrawerIndicatorEnabled(true)
        drawerToggle?.syncState()
    }

    private fun setupNavigationView() {
        findViewById<NavigationView>(R.id.navigationView).apply {
            // A null tint list shows the menu icons in their own colours instead of one shared
            // tint.
            itemIconTintList = null
        }
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                val itemId = item.itemId

                // Run the drawer action after the drawer has had time to close
                Handler().postDelayed(
                    object : Runnable {
                        override fun run() {
                            // The activity may begin finishing during the 500 ms delay, and
                            // skipping the action then avoids starting anything from a closing
                            // screen.
                            if (!isFinishing) {
                                handleDrawerItem(itemId)
                            }
                        }
                    }, 500
                )


                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                // Returning false leaves the tapped item unchecked, so no drawer entry stays
                // highlighted.
                return false
            }
        })
    }

    private fun handleDrawerItem(itemId: Int){
        when (itemId) {
            R.id.ncert_app -> Gotomarket("com.solutions.ncertbooks")
            R.id.jee_main -> Gotomarket("com.Lastyear.jeemainsolvedpapers")
            R.id.neet -> Gotomarket("com.Lastyear.Neetsolvedpapers")
            R.id.class12 -> Gotomarket("cbse.class12.solvedPapers")
            R.id.rd_sharma -> Gotomarket("com.class12.rdsharmasolutions")
            R.id.correction -> {
                // SENDTO with a mailto URI limits the chooser to email apps; the subject is
                // prefilled with a single space.
                val emailIntent =
                    Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@examplepublisher.example", null))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ")
                startActivity(Intent.createChooser(emailIntent, "Send email..."))
            }
            R.id.rate_us -> AppActions.rateApp(this)
            R.id.myprivacy -> {
                val builder = CustomTabsIntent.Builder()
                val customTabsIntent: CustomTabsIntent =  builder.build()
                // Any launch failure is caught and dropped, so the entry then simply does nothing.
                try {
                    customTabsIntent.launchUrl(
                        this,
                        Uri.parse("https://sites.google.com/view/example-app/home")
                    )
                } catch (e: Exception) {
                }
            }
            R.id.moreapps -> {
                // The market scheme needs an app that handles it; without one, startActivity
                // throws and the catch leaves the user where they were.
                try {
                    val myAppLinkToMarket = Intent(
                        Intent.ACTION_VIEW
                    ).setData(Uri.parse("market://search?q=pub:ExamplePublisher"))
                    startActivity(myAppLinkToMarket)
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun setupBottomNav() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Every branch returns true, so any tapped tab is shown as selected, even an
                    // id with no fragment of its own.
                    when (item.itemId) {
                        R.id.ic_obj -> {
                            replaceFragment(ObjectiveChaptersFragment())
                            return true
                        }
                        R.id.ic_sol -> {
                            replaceFragment(ChaptersFragment())
                            return true
                        }
                        else -> return true
                    }
                }
            })
    }

    /**
     * A null fragment is ignored; otherwise it takes the place of whatever is in main_Frame, and
     * commit() schedules the change instead of applying it at once.
     */
    private fun replaceFragment(fragment: Fragment?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.main_Frame, fragment)
                commit()
            }
        }
    }
}
