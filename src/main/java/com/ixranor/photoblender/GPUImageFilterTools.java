/*
 * Builds a GPUImage blend filter for a chosen FilterType, with a given bitmap attached as the
 * filter's second input image. createFilterForType maps each enum constant to one
 * GPUImageTwoInputFilter subclass and passes that class to createBlendFilter. createBlendFilter
 * creates the instance by reflection and calls setBitmap on it. A null type is the one path that
 * skips blending: it yields a plain single-input GPUImageFilter and ignores the bitmap. Nothing
 * here keeps state between calls, so each call returns a new filter object.
 */
package com.ixranor.photoblender;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GPUImageFilterTools {

    /**
     * Single-method callback that receives a GPUImageFilter; implementers get the filter object
     * directly, not its FilterType.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(final GPUImageFilter filter);
    }

    /**
     * Each constant is matched by exactly one case in createFilterForType. A constant added here
     * without its own case falls through to the default branch, which throws IllegalStateException
     * at runtime rather than failing at compile time.
     */
    public enum FilterType {
        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL
    }

    /**
     * The result can be null even for a valid type, because createBlendFilter returns null when
     * construction or setBitmap throws, so callers must check before using it. The bitmap is only
     * read on the blend paths, where it becomes the second input. For example, BLEND_MULTIPLY with
     * bitmap B returns a GPUImageMultiplyBlendFilter holding B.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type, final Bitmap bitmap) {
        GPUImageFilter filter = null;
        // A null type is treated as "no blend" rather than as an error: the plain filter passes
        // the first input through unchanged, and the bitmap argument is not used.
        if (type == null) {
            filter = new GPUImageFilter();
        } else {
            switch (type) {
                case BLEND_COLOR_BURN:
                    filter = createBlendFilter(context, GPUImageColorBurnBlendFilter.class, bitmap);
                    break;
                case BLEND_COLOR_DODGE:
                    filter = createBlendFilter(context, GPUImageColorDodgeBlendFilter.class, bitmap);
                    break;
                case BLEND_DARKEN:
                    filter = createBlendFilter(context, GPUImageDarkenBlendFilter.class, bitmap);
                    break;
                case BLEND_DIFFERENCE:
                    filter = createBlendFilter(context, GPUImageDifferenceBlendFilter.class, bitmap);
                    break;
                case BLEND_DISSOLVE:
                    filter = createBlendFilter(context, GPUImageDissolveBlendFilter.class, bitmap);
                    break;
                case BLEND_EXCLUSION:
                    filter = createBlendFilter(context, GPUImageExclusionBlendFilter.class, bitmap);
                    break;
                case BLEND_SOURCE_OVER:
                    filter = createBlendFilter(context, GPUImageSourceOverBlendFilter.class, bitmap);
                    break;
                case BLEND_HARD_LIGHT:
                    filter = createBlendFilter(context, GPUImageHardLightBlendFilter.class, bitmap);
                    break;
                case BLEND_LIGHTEN:
                    filter = createBlendFilter(context, GPUImageLightenBlendFilter.class, bitmap);
                    break;
                case BLEND_ADD:
                    filter = createBlendFilter(context, GPUImageAddBlendFilter.class, bitmap);
                    break;
                case BLEND_DIVIDE:
                    filter = createBlendFilter(context, GPUImageDivideBlendFilter.class, bitmap);
                    break;
                case BLEND_MULTIPLY:
                    filter = createBlendFilter(context, GPUImageMultiplyBlendFilter.class, bitmap);
                    break;
                case BLEND_OVERLAY:
                    filter = createBlendFilter(context, GPUImageOverlayBlendFilter.class, bitmap);
                    break;
                case BLEND_SCREEN:
                    filter = createBlendFilter(context, GPUImageScreenBlendFilter.class, bitmap);
                    break;
                case BLEND_ALPHA:
                    filter = createBlendFilter(context, GPUImageAlphaBlendFilter.class, bitmap);
                    break;
                case BLEND_COLOR:
                    filter = createBlendFilter(context, GPUImageColorBlendFilter.class, bitmap);
                    break;
                case BLEND_HUE:
                    filter = createBlendFilter(context, GPUImageHueBlendFilter.class, bitmap);
                    break;
                case BLEND_SATURATION:
                    filter = createBlendFilter(context, GPUImageSaturationBlendFilter.class, bitmap);
                    break;
                case BLEND_LUMINOSITY:
                    filter = createBlendFilter(context, GPUImageLuminosityBlendFilter.class, bitmap);
                    break;
                case BLEND_LINEAR_BURN:
                    filter = createBlendFilter(context, GPUImageLinearBurnBlendFilter.class, bitmap);
                    break;
                case BLEND_SOFT_LIGHT:
                    filter = createBlendFilter(context, GPUImageSoftLightBlendFilter.class, bitmap);
                    break;
                case BLEND_SUBTRACT:
                    filter = createBlendFilter(context, GPUImageSubtractBlendFilter.class, bitmap);
                    break;
                case BLEND_CHROMA_KEY:
                    filter = createBlendFilter(context, GPUImageChromaKeyBlendFilter.class, bitmap);
                    break;
                case BLEND_NORMAL:
                    filter = createBlendFilter(context, GPUImageNormalBlendFilter.class, bitmap);
                    break;
                // Not reachable with the current enum, since every constant has a case; it only
                // guards constants added later without a matching case.
                default:
                    throw new IllegalStateException("No filter of that type!");
            }

        }
        return filter;
    }

    /**
     * Class.newInstance calls the public no-argument constructor, so every class passed in must
     * have one, or the call throws and the method returns null. Catching Exception covers both
     * reflection failures, such as InstantiationException and IllegalAccessException, and anything
     * that setBitmap throws. Each failure is printed to the log and never reaches the caller,
     * which sees only the null result.
     */
    private static GPUImageFilter createBlendFilter(final Context context, final Class<? extends GPUImageTwoInputFilter> filterClass, Bitmap bitmap) {
        GPUImageTwoInputFilter filter = null;
        try {
            filter = filterClass.newInstance();
            // This must run after construction so that the new instance, not a shared one, carries
            // the bitmap. It attaches the bitmap as the filter's second input, which the blend
            // combines with the image that the filter is applied to.
            filter.setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting here means that an instance which was constructed but then failed in
            // setBitmap is not returned half-configured. On every failure the caller gets null
            // instead.
            filter = null;
        }
        return filter;
    }

}
