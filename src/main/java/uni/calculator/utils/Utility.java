/*
 * Static helpers used across screens: number and currency formatting, Glide image loading with
 * full disk caching, and yes/no dialogs that cannot be cancelled and report the positive button to
 * a DialogListener. Other helpers open a URL in a browser and end the session by clearing the
 * stored login prefs and restarting at the login screen. Images on URLs that need the login token
 * get it through getUrlWithHeaders.
 */
package uni.calculator.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import uni.calculator.DFLApp;
import uni.calculator.R;
import uni.calculator.data.DataManager;
import uni.calculator.ui.base.BaseActivity;
import uni.calculator.ui.login.LoginActivity;
import uni.calculator.utils.constants.PrefConstants;

public final class Utility {

    /**
     * Uses the default locale with exactly two fraction digits, so 1234.5 shows as 1,234.50 in a
     * US locale.
     */
    public static String getFormattedNo(Number number) {
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(2);
        f.setMaximumFractionDigits(2);
        return f.format(number);
    }

    /**
     * The result comes from Math.round on the value times 100, so 1.256 becomes 125.6, then 126,
     * then 1.26.
     */
    public static double roundOffToFloat(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);  //round of half value to next float
        return (double) Math.round(value * 100) / 100;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk. A
     * placeholder shows while loading only when isPlaceholder is true.
     */
    public static void loadImage(Context context, String url, boolean isPlaceholder, ImageView ivProduct) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isPlaceholder)
            requestOptions.placeholder(R.drawable.placeholder);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, which lets Glide carry on with its default
                    // handling of the target.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(ivProduct);
    }

    /**
     * Same load for a GlideUrl, such as one carrying headers from getUrlWithHeaders, always with
     * the placeholder.
     */
    public static void loadImage(Context context, GlideUrl url, ImageView ivProduct) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.placeholder);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(ivProduct);
    }

    /**
     * The dialog cannot be closed by back press or an outside tap, so a button must be pressed.
     * isNo adds a No button that only closes it.
     */
    public static void alertDialog(Context context, boolean isNo, String msg, DialogListener dialogClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
        // The listener runs before the dialog is dismissed; with a null listener, Yes just closes
        // the dialog.
        alertDialog.setPositiveButton(context.getString(R.string.dialog_yes), (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogPositiveClick(dialog, which);
            }
            dialog.dismiss();
        });
        if (isNo)
            alertDialog.setNegativeButton(context.getString(R.string.dialog_no), (dialog, which) -> {
                dialog.dismiss();
            });
        alertDialog.create().show();
    }

    /**
     * Variant with custom button labels. The negative button is added only for a non-empty
     * neg_msg, which must not be null.
     */
    public static void alertDialog(Context context, String pos_msg, String neg_msg, String msg, DialogListener dialogClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(pos_msg, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogPositiveClick(dialog, which);
            }
            dialog.dismiss();
        });
        if (!neg_msg.isEmpty())
            alertDialog.setNegativeButton(neg_msg, (dialog, which) -> {
                dialog.dismiss();
            });
        alertDialog.create().show();
    }

    public static GlideUrl getUrlWithHeaders(String url) {
        // Each request sends the current DataManager token in a "token" header.
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("token", DataManager.getInstance().getToken()).build());
    }

    /**
     * Ends the session. It shows a centered session-expired toast and clears the token, user name,
     * company name, user image and buyer and vendor flags from prefs. It then lets the application
     * rebuild its user info and opens the login screen.
     */
    public static void logoutUser(DFLApp application) {
        Toast toast = Toast.makeText(application, application.getString(R.string.msg_session_expired), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.TOKEN);
        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.USER_NAME);
        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.COMPANY_NAME);
        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.USER_IMAGE);
        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.IS_USER_BUYER);
        DataManager.getInstance().getSharedPrefs(application).clear(PrefConstants.IS_USER_VENDOR);

        if (application.getApplicationContext() != null) {
            ((DFLApp) application.getApplicationContext()).initUserInfo();
        }

        Intent intent = new Intent(application, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This setFlags replaces the earlier flags, leaving NEW_TASK and CLEAR_TASK, so login
        // starts in a fresh task with every existing activity removed. NEW_TASK is required
        // because the start comes from an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }


    /**
     * When no installed app can view the URL, the ActivityNotFoundException becomes a dialog
     * instead of a crash.
     */
    public static void launchInWeb(BaseActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.showDialog("Please download a web browser", true);
        }
    }


    /**
     * Formats US dollars without cents, rounding with NumberFormat's default HALF_EVEN mode, so
     * "1234.56" gives "$1,235". The input must parse as a double or parseDouble throws.
     */
    public static String currencyFormatter(final String input) {

        final NumberFormat cf = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            cf.setMaximumFractionDigits(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cf.format(Double.parseDouble(input));
    }
}
