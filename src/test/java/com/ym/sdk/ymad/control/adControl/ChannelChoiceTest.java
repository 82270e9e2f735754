/*
 * Checks which control AdContext.changeAdControl picks for each pair of server ydk and channel
 * variant by reading the private adControl field through reflection and comparing its class name.
 * Before each case the private isChoose flag is reset. The last step shows that a second call in
 * the same run leaves the first choice in place.
 */
package com.ym.sdk.ymad.control.adControl;

import com.ym.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** Job 3: the channel's control from the variant and the server's ydk, chosen once per run. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChoiceTest {

    /**
     * Resets isChoose to false so that the call below chooses again, then returns the chosen
     * control's name; without the reset every case would keep the first case's control.
     */
    private static String choose(String ydk, String variant) throws Exception {
        AdContext context = AdContext.getInstance();
        Field isChoose = AdContext.class.getDeclaredField("isChoose");
        isChoose.setAccessible(true);
        isChoose.set(context, false); // a new run
        context.changeAdControl(ydk, variant);
        return control();
    }

    private static String control() throws Exception {
        Field adControl = AdContext.class.getDeclaredField("adControl");
        adControl.setAccessible(true);
        String name = adControl.get(AdContext.getInstance()).getClass().getName();
        // Keeps the text after the last dot, so nested classes keep their outer name:
        // ...adControl.XiaomiAdControl$LocalAdControl gives XiaomiAdControl$LocalAdControl.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void eachChannelAndYdkLandsOnItsControl() throws Exception {
        // The meta-data variant is ym_cy_xmad, while each case passes its own variant to
        // changeAdControl, so the choice is expected to follow the argument.
        TestHost.metaData("variantName", "ym_cy_xmad");
        // Each row is ydk, variant and expected control. An unknown ydk such as 404 or 0 lands on
        // a channel's own fallback control or on NoAdControl. ym_huaweiad on 99 and ym_xiaowo even
        // on 103 get the same OVMix99AdControl as ym_cy_ksad on 99.
        String[][] cases = {
                {"99", "ym_oppoad", "OPPOAdControl$OPPO99AdControl"}, {"103", "ym_oppoad", "OPPOAdControl$OPPO103AdControl"},
                {"404", "ym_oppoad", "OPPOAdControl$OPPO404Control"}, {"99", "ym_vivoad", "VIVOAdControl$VIVO99AdControl"},
                {"103", "ym_vivoad", "VIVOAdControl$VIVO103AdControl"}, {"0", "ym_vivoad", "VIVOAdControl$VIVO404Control"},
                {"99", "ym_cy_233ad", "EssAdControl$Ess99AdControl"}, {"103", "ym_cy_233ad", "EssAdControl$Ess103AdControl"},
                {"404", "ym_cy_233ad", "NoAdControl"}, {"99", "ym_cy_ksad", "OVMixAdControl$OVMix99AdControl"},
                {"103", "ym_xiaowo", "OVMixAdControl$OVMix99AdControl"}, {"404", "ym_cy_ksad", "NoAdControl"},
                {"99", "ym_cy_dyad", "DyHwMixAdControl$AdControl99"}, {"103", "ym_cy_hwad", "DyHwMixAdControl$AdControl103"},
                {"404", "ym_cy_dyad", "NoAdControl"}, {"99", "ym_cy_xmad", "XiaomiAdControl$Xiaomi99AdControl"},
                {"103", "ym_cy_xmad", "XiaomiAdControl$LocalAdControl"}, {"404", "ym_cy_xmad", "XiaomiAdControl$Xiaomi404AdControl"},
                {"99", "ym_huaweiad", "OVMixAdControl$OVMix99AdControl"}, {"103", "ym_huaweiad", "NoAdControl"},
        };
        for (String[] c : cases) {
            assertEquals(c[0] + " " + c[1], c[2], choose(c[0], c[1]));
        }

        // The loop's last case, 103 on ym_huaweiad, left NoAdControl with isChoose set, so this
        // call made without a reset must change nothing.
        AdContext.getInstance().changeAdControl("99", "ym_oppoad"); // the same run: the first choice stays
        assertEquals("NoAdControl", control());
    }
}
