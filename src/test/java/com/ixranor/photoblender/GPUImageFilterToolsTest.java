/*
 * Checks that GPUImageFilterTools.createFilterForType turns every FilterType into the matching
 * GPUImage blend filter holding the given bitmap, and turns a null type into a plain
 * GPUImageFilter.
 */
package com.ixranor.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
public class GPUImageFilterToolsTest {

    @Test
    public void eachBlendTypeGivesItsTwoInputFilterHoldingTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (GPUImageFilterTools.FilterType type : GPUImageFilterTools.FilterType.values()) {
            GPUImageFilter filter = GPUImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), type, bitmap);
            StringBuilder name = new StringBuilder("GPUImage");
            // Every constant must start with BLEND_; the rest is camel-cased word by word, so
            // BLEND_COLOR_BURN gives GPUImageColorBurnBlendFilter.
            for (String word : type.name().substring("BLEND_".length()).split("_"))
                name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
            assertEquals(type.name(), name + "BlendFilter", filter.getClass().getSimpleName());
            // assertSame: the filter must hold this very Bitmap object, not a copy.
            assertSame(type.name(), bitmap, ((GPUImageTwoInputFilter) filter).getBitmap());
        }
    }

    @Test
    public void aNullTypeGivesAPlainFilter() {
        GPUImageFilter filter = GPUImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), null, null);
        // An exact class match, so a subclass of GPUImageFilter would fail.
        assertEquals(GPUImageFilter.class, filter.getClass());
    }
}
