/*
 * Picks the platformId header value for the current build environment and returns it only when the
 * caller asks for that exact key. Production and UAT share one value, while test and dev each have
 * their own.
 */
package com.pelvivel.lw.constants;

import com.pelvivel.lw.app.env.AppEnvironment;

public class HeaderConstants {

    public static class HEADER_PARAM_PRODUCT {
        //平台id
        public static final String PLATFORM_ID = "XdyxhVw3h+RLXaROaOHOfAC27SKL8QQjKdmzEwF07etoiihI4ARbgJ2BdhlQSxd6xv+cPidjWl2uHRTiWTTpsQ==";

    }

    public static class HEADER_PARAM_UAT {

        public static final String PLATFORM_ID = "XdyxhVw3h+RLXaROaOHOfAC27SKL8QQjKdmzEwF07etoiihI4ARbgJ2BdhlQSxd6xv+cPidjWl2uHRTiWTTpsQ==";

    }

    public static class HEADER_PARAM_TEST {
        public static final String PLATFORM_ID = "LO50GIKBEJrNs88Hi+5wteKOuhC4ea8aLDGa7Sqm7iIh8cOFw1egMIgUhZjyqZ9qQASOQw06KMz/QkBXsnefNA==";

    }

    public static class HEADER_PARAM_DEV {

        public static final String PLATFORM_ID = "VNxH42JjQPz8tr0YYdpl+ZqMYRG3zWaPP2JMiFS5FLXvAzoTBGNrC1i/C0LfZVXJJ04JmHdjWiuS6OwrUr+jRA==";

    }

    /**
     * Any key other than "platformId" gets null, and a null key makes the string switch throw
     * NullPointerException. The environment lookup runs first, even when the key is unknown.
     */
    public static String getHeaderEnvGroupPlatform(String key) {
        String platformId = HEADER_PARAM_PRODUCT.PLATFORM_ID;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                platformId = HEADER_PARAM_UAT.PLATFORM_ID;
                break;
            case Test:
                platformId = HEADER_PARAM_TEST.PLATFORM_ID;
                break;
            case Dev:
                platformId =  HEADER_PARAM_DEV.PLATFORM_ID;
                break;
        }
        switch (key) {
            case "platformId":
                return platformId;
            default:
                return null;
        }
    }
}
