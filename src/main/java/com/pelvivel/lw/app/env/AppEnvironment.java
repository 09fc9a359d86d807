/*
 * Holds one process-wide Environment that other classes read to pick their per-environment values.
 * It is Product until init or setEnvironment changes it.
 */
package com.pelvivel.lw.app.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The environment the app talks to, set by the manifest's meta-data "app_environment".
 */
public class AppEnvironment {

    public enum Environment {
        Product, Uat, Test, Dev
    }

    private static Environment environment = Environment.Product;

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(Environment environment) {
        AppEnvironment.environment = environment;
    }

    /**
     * Reads the meta-data; Product when it is absent.
     */
    public static void init(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle and a missing key both give null here, and null falls
            // back to Product.
            String name = metaData == null ? null : metaData.getString("app_environment");
            // valueOf needs the exact constant name with matching case, such as Uat.
            setEnvironment(name == null ? Environment.Product : Environment.valueOf(name));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the environment keeps whatever value it had before.
            e.printStackTrace();
        }
    }
}
