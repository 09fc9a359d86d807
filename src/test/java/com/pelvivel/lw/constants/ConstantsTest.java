/*
 * Checks that AppEnvironment selects the page URLs from H5Constants and the platformId header from
 * HeaderConstants. It sets each Environment in turn and compares the results with expected values
 * built in the test.
 */
package com.pelvivel.lw.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvivel.lw.app.env.AppEnvironment;
import com.pelvivel.lw.app.env.AppEnvironment.Environment;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConstantsTest {

    /**
     * The environment is static state, so it goes back to Product after each test and later tests
     * start from the default.
     */
    @After
    public void backToProduct() {
        AppEnvironment.setEnvironment(Environment.Product);
    }

    /**
     * Sets the environment before reading, because the getters consult it at call time; the getter
     * order must match the order pages() builds.
     */
    private static List<String> pagesIn(Environment environment) {
        AppEnvironment.setEnvironment(environment);
        return Arrays.asList(H5Constants.getGift(), H5Constants.getMychange(), H5Constants.getTreasure(),
                H5Constants.getMasterLadderDetails(), H5Constants.getHomeMasterLadderLoginPop(),
                H5Constants.getHomeMasterLadderUnLoginPop(), H5Constants.getUserAgreement(),
                H5Constants.getPrivacyPolicy(), H5Constants.getShareUrl(), H5Constants.getComplaint());
    }

    /**
     * Builds six pages on the mobile host with no suffix, then four pages on the web host ending
     * in .html, in pagesIn's order.
     */
    private static List<String> pages(String mobile, String web) {
        List<String> pages = new ArrayList<>();
        for (String page : new String[]{"giftpackage/", "mychange", "treasure", "activity/ladder/detail",
                "activity/ladder/popup", "activity/glodcoin"}) pages.add("http://" + mobile + "/" + page);
        for (String page : new String[]{"service", "privacy", "share", "complaint"}) pages.add("http://" + web + "/" + page + ".html");
        return pages;
    }

    @Test
    public void eachEnvironmentOpensItsOwnPages() {
        // Product and Uat share the web host, while Test and Dev produce identical lists.
        assertEquals(pages("mobile.example", "web.example"), pagesIn(Environment.Product));
        assertEquals(pages("mobile-uat.example", "web.example"), pagesIn(Environment.Uat));
        assertEquals(pages("mobile-staging.example", "web-staging.example"), pagesIn(Environment.Test));
        assertEquals(pages("mobile-staging.example", "web-staging.example"), pagesIn(Environment.Dev));
    }

    @Test
    public void platformIdFollowsTheEnvironmentAndOnlyItsKeyAnswers() {
        // Indexed by ordinal, so the entries follow the enum order Product, Uat, Test, Dev; only
        // the first nine characters of each value are compared.
        String[] starts = {"XdyxhVw3h", "XdyxhVw3h", "LO50GIKBE", "VNxH42JjQ"};
        for (Environment environment : Environment.values()) {
            AppEnvironment.setEnvironment(environment);
            assertEquals(starts[environment.ordinal()], HeaderConstants.getHeaderEnvGroupPlatform("platformId").substring(0, 9));
            // Any key other than platformId, such as platform, gives null.
            assertNull(HeaderConstants.getHeaderEnvGroupPlatform("platform"));
        }
    }
}
