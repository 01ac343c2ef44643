/*
 * Hosts a tabbed screen whose frame swaps between a calculator fragment and an account fragment.
 * onCreate shows the calculator first. A tab listener then recolours the tab icons and passes the
 * selected tab's position to getFragment, so tab positions must match the CALCULATOR and ACCOUNT
 * constants. getFragment records the shown type in the companion's CURRENT_OPEN, and onBackPressed
 * reads it: back from the account tab returns to the calculator tab, and from the calculator a
 * first press shows a snackbar while a second press within two seconds leaves.
 */
package uni.calculator.ui.calculate

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import uni.calculator.R
import uni.calculator.ui.base.BaseActivity
import uni.calculator.ui.my_account.UserAccountFragment

class CalculatorActivity : BaseActivity() {

    /**
     * Set by the first back press on the calculator tab and cleared two seconds later by a posted
     * callback; while it is true, the next back press exits.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    companion object {
        const val CALCULATOR = 0
        const val ACCOUNT = 1
        /**
         * Lives in the companion, so it is shared by every instance of the activity for the life
         * of the process; only getFragment writes it.
         */
        var CURRENT_OPEN = CALCULATOR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)

        // Shows the calculator before any tab event arrives.
        getFragment(CALCULATOR)

        val tabLayout = findViewById<TabLayout>(R.id.tablayout)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // An unselected icon is tinted with the reset colour and the selected one with the
                // dark font colour; SRC_IN keeps the icon's shape and replaces its colour.
                val red = ContextCompat.getColor(applicationContext, R.color.reset_color)
                tab?.icon?.setColorFilter(red, PorterDuff.Mode.SRC_IN)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val dark = ContextCompat.getColor(applicationContext, R.color.darkFont)
                tab.icon?.setColorFilter(dark, PorterDuff.Mode.SRC_IN)

                // The tab position is used as the fragment type, so position 0 opens the
                // calculator and 1 the account; any other position only sets CURRENT_OPEN and
                // commits an empty transaction.
                getFragment(tab.position)
            }
        })
    }

    /**
     * Creates a new fragment on every call, replaces the frame's content with it and returns it,
     * or returns null for an unknown type; exceptions are printed and the fragment is still
     * returned.
     */
    fun getFragment(type: Int): Fragment? {
        var fragment: Fragment? = null

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        try {
            when (type) {
                CALCULATOR -> fragment =
                    CalculatorFragment()
                ACCOUNT -> fragment = UserAccountFragment()
            }

            // Set before the commit, so CURRENT_OPEN already holds the requested type even if the
            // transaction then throws.
            CURRENT_OPEN = type

            if (fragment != null)
                fragmentTransaction.replace(R.id.frameFL, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fragment
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return true
    }


    override fun onBackPressed() {
        when {
            // Selecting the calculator tab fires onTabSelected, which swaps the fragment and
            // resets CURRENT_OPEN, so this press only switches tabs and does not start the exit
            // window.
            CURRENT_OPEN != CALCULATOR -> {
                val tabLayout = findViewById<TabLayout>(R.id.tablayout)
                tabLayout.getTabAt(CALCULATOR)?.select()
            }
            // A second press within the window falls through to the default back behaviour.
            doubleBackToExitPressedOnce -> {
                super.onBackPressed()
                return
            }
            else -> {
                doubleBackToExitPressedOnce = true

                val message =
                    getString(R.string.exit_message) + " " + getString(R.string.app_name)

                val snackbar =
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.parentView),
                        message,
                        Snackbar.LENGTH_SHORT
                    )

                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.white
                    )
                )

                snackbar.setAction(getString(R.string.dismiss)) { snackbar.dismiss() }

                snackbar.show()

                // Uses a Handler on the current thread's looper; after 2000 ms the flag resets, so
                // a later press shows the prompt again.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            }
        }
    }
}
