/*
 * Application subclass that, at process start, copies the saved session (device id, token, user
 * name, image and company) from shared preferences into the DataManager singleton. It also derives
 * the user type from two stored flags. The static block turns on vector drawables from resources
 * before any component is created.
 */
package uni.calculator;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import uni.calculator.data.DataManager;
import uni.calculator.utils.constants.AppConstants;
import uni.calculator.utils.constants.PrefConstants;

public class DFLApp extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so DataManager is filled before any activity starts.
        initUserInfo();
    }

    /**
     * Loads the stored user information into the DataManager
     */

    public void initUserInfo() {

        // initializeDeviceId stores a new id the first time, so this value stays the same across
        // launches.
        String deviceId = DataManager.getInstance().initializeDeviceId(this);
        DataManager.getInstance().setDeviceId(deviceId);
        DataManager.getInstance().setToken(DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.TOKEN));
        DataManager.getInstance().setUserName(DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.USER_NAME));
        DataManager.getInstance().setUserImage(DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.USER_IMAGE));
        DataManager.getInstance().setCompanyName(DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.COMPANY_NAME));
        // Stores the application as DataManager's context, which its response callbacks pass to
        // Utility.logoutUser.
        DataManager.getInstance().setContext(this);
        String isBuyer = DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.IS_USER_BUYER);
        String isVendor = DataManager.getInstance().getSharedPrefs(this).getString(PrefConstants.IS_USER_VENDOR);

        // Both flags "1" gives both, and only buyer "1" gives buyer; any other pair, such as buyer
        // "0" with vendor "1" or both "0", falls to vendor.
        if (isBuyer.equalsIgnoreCase("1") && isVendor.equalsIgnoreCase("1"))
            DataManager.getInstance().setUserType(AppConstants.USER_TYPE_BOTH);
        else if (isBuyer.equalsIgnoreCase("1"))
            DataManager.getInstance().setUserType(AppConstants.USER_TYPE_BUYER);
        else
            DataManager.getInstance().setUserType(AppConstants.USER_TYPE_VENDOR);
    }
}
