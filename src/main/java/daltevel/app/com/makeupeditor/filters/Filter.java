/*
 * Provides the abstract base for image effects: a catalogue of command and effect constants,
 * display labels for them, a fixed set of typed parameter slots, and the bitmap-to-pixel pipeline
 * subclasses plug into. A caller usually gets an instance from GetFilter, which maps a constant to
 * one of a small set of concrete classes or to null. The caller then adjusts the filter's
 * parameters, either by hand, by randomising them with RandomValues, or by restoring a
 * comma-separated string written earlier by getParameters. Finally it calls Apply(Bitmap). Apply
 * unpacks the bitmap into an int array, hands that array to the overridable Apply(int[], int,
 * int), and builds the result bitmap from what comes back. ApplyLeft runs the same flow on a
 * mirrored copy. The slot arrays are the state all of these share, and serialization,
 * randomisation and the threshold and contrast helpers all walk them in the same order: int, bool,
 * color, list, string, then palette.
 */
package daltevel.app.com.makeupeditor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.Random;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Artistic.Holga;
import daltevel.app.com.makeupeditor.filters.Artistic.Holga2;
import daltevel.app.com.makeupeditor.filters.Artistic.Mondriaan;
import daltevel.app.com.makeupeditor.filters.Artistic.OilPainting;
import daltevel.app.com.makeupeditor.filters.Artistic.Psychedelic;
import daltevel.app.com.makeupeditor.filters.Artistic.UrbanInk;
import daltevel.app.com.makeupeditor.filters.Artistic.Vignette;
import daltevel.app.com.makeupeditor.filters.Color.Colorize;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.File.FileNew;
import daltevel.app.com.makeupeditor.filters.Image.CanvasSize;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Image.OutsideFrame;
import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Image.RotateByAngle;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.filters.Tools.ConicalGradient;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;
import daltevel.app.com.makeupeditor.filters.Tools.Gradient;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Holds the state shared by every effect: its EffectType, an extra integer, a parameter scale, and
 * the typed parameter slot arrays that subclasses populate. Each loop over those slot arrays skips
 * null entries, so a subclass only fills the slots it needs. The loops over the palette array do
 * not skip nulls, so if colorPalette is set, every entry in it must be non-null. Subclasses supply
 * the pixel work by overriding Apply(int[], int, int) and, where needed, the no-op hooks such as
 * scaleParameters, setCategory and setShapeType.
 */
public abstract class Filter {

	/**
	 * Each constant is a key for three things: the label lookups, the GetFilter factory and the
	 * brush list. Code in this class compares constants only with == and switch, never by ordinal,
	 * so reordering them does not change any result computed here. A constant that none of the
	 * label switches lists gets an empty string from Name. A constant that GetFilter does not
	 * handle gives a null filter.
	 */
	public enum EffectType {

		/**
		 * Most of these overlay and object constants get their label in Name rather than in
		 * AndroidName. CollageCamera, CollageDelete, CollageOpen and FileCameraInsert are listed
		 * in neither switch, so Name returns an empty string for them.
		 */
		Circle, RotateByAngle, Circles,
		ClipArtD3Effect, ClipArtGlowEffect, ClipArtOutline, ClipArtOutlineTool, ClipArtShadow, ClipArtBackground,
		Collage, CollageCamera, CollageDelete, CollageOpen,
		ColorizeMe, Cone,
		FileCamera, FileCameraInsert, FileInsert, FileOpenFromURL, FileShare,
		Frame, Minecraft,
		Opacity, OpArt, 
		Polygon, Polyline,
		RadialGradient, RoundCorner,
		TextD3Effect, TextGlowEffect, TextOutline, TextOutlineTool, TextShadow, TextStyle,
		ShapeCutout, ShapeD3Effect, ShapeGlowEffect, ShapeOutline, ShapeOutlineTool, ShapeShadow,
		SnapshotFocus, SpeechBubble, SpeechBubbleOutline, SpeechBubbleShadow, ValentineStripes,

		/**
		 * These adjustment commands are all labelled in AndroidName, sometimes with an
		 * abbreviation instead of the constant's spelling. For example, CyanMagentaYellowKey
		 * becomes "CMYK" and RedGreenBlue becomes "RGBA". Of this group, only Colorize gets a
		 * concrete filter from GetFilter.
		 */
		AddRemoveNoise, Brightness, BrightnessContrast, ColorBalance, Colorize, ContrastCorrection, Curves,
		CyanMagentaYellowKey, GammaCorrection, GaussianBlur, Grid, HSLFiltering, HSLLinear, HSLCorrection, Levels, Mean,
		RedGreenBlue, Sharpen, TransparencyFromColor, UnsharpMask,

		/**
		 * Ten constants from this group and the next line are what isWarholFilter tests for. Most
		 * labels here add a year or a numbered suffix, such as "(1)", so that similar entries can
		 * be told apart in a menu. Sticker is labelled in Name, and GetFilter builds it as a
		 * FileInsert.
		 */
		Coupe, SelfPortrait1, BasicEffect, BrooklynBridge1, BrooklynBridge2, BrooklynBridge3, Che,
		CocaCola, DollarSign, Guns, KarenKain, Mao, Marilyn, Mercedes, MildredScheel, Sachiko1, Sachiko2,
		SelfPortrait2, SpeedSkater1, SpeedSkater2, SpeedSkater3, Sticker, TenMarilyns, WillyBrandt,

		/**
		 * Animation commands. Each one has a short label in AndroidName, and GetFilter builds no
		 * filter for any of them.
		 */
		AnimationWizard, AnimationConvertToImage, AnimationConvertImageToAnimation, AnimationDeleteFrame,
		AnimationDuplicateFrame, AnimationExport, AnimationLayerFrameProperties, AnimationMoveFrameLeft,
		AnimationMoveFrameRight, AnimationNew, AnimationOpenTemplate, AnimationPreviewInBrowser,
		AnimationReverseFrames, AnimationThumbnailSize, AnimationTween,

		/**
		 * Edit commands. Some labels here repeat labels used elsewhere: EditCopy and LayerCopy
		 * both read "Copy". A label therefore cannot be mapped back to a unique constant.
		 */
		EditCopy, EditCut, EditInsertImage, EditPaste, EditPasteAsNewImage, EditPasteFromClipboard,
		EditPasteFromClipboardAsNewImage, EditRedo, EditRedoAll, EditReload, EditReset, EditUndo, EditUndoAll,

		/**
		 * These are category and menu-group entries, not pixel effects. Their labels are category
		 * titles such as "Blur" or "Two Colors", which differ from the per-effect labels further
		 * down.
		 */
		D3Effects, BatchWarhol, EffectsArtistic, EffectsBlur, EffectsCollage, EffectsColors, EffectsDesign,
		EffectsDistort, EffectsEdge, EffectBrowser, EffectsFlags, EffectsFrame, EffectsGames, EffectsKaleidoscope,
		EffectsMaze, EffectsMosaic, EffectsPainting, EffectsPolaroid, EffectsReflection, EffectsRender,
		RepeatLastAction, EffectsSpecial, EffectsStylize, EffectsTessellation, EffectsTexture, EffectsTwoColors,
		EffectsTypographic, UltimateFractal,

		/**
		 * File commands. Of these, only FileNew is turned into a filter by GetFilter. GIFQuality
		 * and JPGQuality are labelled like the other file commands.
		 */
		FileClearList, FileClose, FileCloseAll, FileCloseAllButThis, FileOpenContainingFolder, FileDelete, FileExit,
		FileFormatAssociations, GIFQuality, JPGQuality, FileNew, FileOpen, FilePageSetup, FilePrint, FilePrintPreview,
		FileRecentFiles, FileSave, FileSaveAs, FileSaveImage, FileSaveParameters, WebcamSnapshot,

		/**
		 * Help and function-list entries. The labels are plain phrases and no filter is built for
		 * any of them.
		 */
		CheckAll, FunctionsClearList, Examples, FunctionsRemove, UncheckAll, FavoritesAndHistory, MenuBar, Palettes,
		ShortcutandFunctionKeys, StatusBar, Toolbars, UsingPreviewWindows, HelpAbout, HelpAboutFotoviewGraphing,
		HelpAboutPopArtBooth, HelpAboutPopArtStudio, HelpAboutUltimateFractal, HelpAboutWordArtist, HelpEnterKey,
		HelpIndex, HelpLanguage, HelpOnlineHelpFile, HelpOrder,

		/**
		 * Tutorial topics. Several labels are full sentences that do not follow the constant's
		 * spelling; for example, HowDoICreateALayeredImage is labelled "Create a Vector Logo".
		 */
		HowDoIOpenATemplateInAnExistingImage, HowDoIAddTextBalloon, HowDoIApplyEffectsToRasterLayers,
		HowDoIRemoveRedEyes, HowDoICreateACollage, HowDoIColorAccent, HowDoICreateAPopArtImage,
		HowDoICreateALayeredImage, HowDoICreateAnAnimatedGIF, HowDoICreatePolygonsAndBeziers, HowDoICropImage,
		HowDoIDrawTextAlongAPath, HowDoIMakeSelections, HowDoIMovePixels, HowDoIEditPSDFiles,
		HowDoITheLittleBoyPopArtTutorial, HowDoIUseAndyWarholBatchConversion, HowDoIUsePopArtBooth, HowDoITextArt,
		HowDoIUseTween, HowDoIWorkWithLayers,

		/**
		 * Image menu commands. CanvasSize, DropShadow and Resize each get their own concrete class
		 * in GetFilter. ImageFill is also one of the effect-brush entries.
		 */
		AdvancedMultiply, CanvasSize, ColorCount, ContentAwareScale, CropNonRectangular, Crop, DropShadow, Duplicate,
		ImageFill, ImageFlip, GalleryWrap, Multiply, Offset, PrintSize, ImageProperties, Resize, ImageRotate, Split,
		Watermark,

		/**
		 * Layer commands. Like the edit commands, several of these share a label with other
		 * constants, for example "Delete", "Duplicate" and "Properties".
		 */
		LayerApplyToBackground, LayerBringToFront, LayerCopy, LayerDelete, LayerDeleteGroup, LayerDuplicate,
		LayerFlattenImage, LayerHideAll, LayerHide, LBLayerBasics, LayerName, LayerNameAndVisibility, LayerMergeDown,
		LayerMergeGroup, LayerMergeVisible, LayerMoveDown, LayerMoveUp, LayerNew, LayerOpacity, LayerPaste,
		LayerProperties, LayerSendToBack, LayerShowAll, LayerShow, LayerThumbnailSize,

		/**
		 * Options commands, including favourites and gradient handling. They are labelled in
		 * AndroidName and have no filter.
		 */
		OptionsAddToFavorites, OptionsColors, OptionsDeleteAllFavorites, OptionsDeleteFavorite,
		OptionsDownloadFavorites, FractalEditGradient, OptionsOpenGradient, OptionsOrganizeFavorites,
		OptionsPredefinedGradients, OptionsRandomColors, ViewFavoritesAndHistory,

		/**
		 * Pop-art effect names. CocaCola2 gets the same label as CocaCola, so the two constants
		 * look identical in any list built from Name.
		 */
		Buddha1, Buddha2, CocaCola2, Dots, Elvis1, Elvis2, Elvis3, Halftone, Martini, NeonArt, NeonGlow2, Panels,
		PopArtGirls, RobertRauschenberg, Lichtenstein, EndlessSummer, TomSlaughter, Whisky, YesWeCan,

		/**
		 * Selection commands. SelectionDeselect is labelled "Deselect / Apply", so its label
		 * describes two actions.
		 */
		ClearImage, SelectionClipArt, SelectionDeselect, SelectionEllipse, SelectionErase, SelectionExpandContract,
		SelectionInvert, SelectionLasso, MagicWand, SelectionMove, SelectionOpenPolygon, SelectionPolygon,
		SelectionRectangle, SelectionRotate, SelectionSavePolygon, SelectionScale, SelectionSelectAll, SelectionBrush,

		SelectionText, SelectionCurve,

		/**
		 * Text placement commands. TextEllipse and TextDrawAlongPath are labelled as "Draw along"
		 * variants.
		 */
		Dingbats, TextEllipse, TextDrawAlongPath, TextSpiral, Symbol, Text, TextArt,

		/**
		 * Tool commands. ToolsMagicPen is one of the five types IsBrush accepts, while Pencil and
		 * Line are only accepted by IsPath. Hand is labelled "Pan".
		 */
		Batch, ToolsBrush, ToolsClipArt, CloneStampTool, ToolsPalette, ColorPicker, ToolsColors, ToolsDistort,
		ToolsEraser, FotoviewGraphing, ToolsGradient, Line, LineStyle, ToolsMagicPen, Measure, MovePixels, OutlineTool,
		PaintBucket, Hand, ToolsPath, Pencil, RedEyeRemoval, ToolsRetouch, ToolsShape, ToolsSS,

		/**
		 * View commands. The zoom constants distinguish the X axis from the Y axis in both their
		 * names and their labels.
		 */
		ViewAxes, ViewDefaultValues, ViewDerivative, ViewFullScreen, ViewGrid, ViewGridProperties, Histogram,
		ViewLegend, ViewMagnifier, ViewMultiplesOfPi, ViewNextImage, ViewOptions, ViewPreviewInBrowser,
		ViewPreviousImage, ViewRefresh, ViewRulers, SlideShow, ViewSnapToGrid, ViewStatusBar, ViewToolbars, ViewUnits,
		ViewWindows, ViewZoom, ViewZoomInX, ViewZoomInY, ViewZoomOutX, ViewZoomOutY,

		/**
		 * Noise and smoothing filters. EdgePreservingBlur is labelled "Edge Preserving Smooth",
		 * and it is also an effect-brush entry.
		 */
		AddNoise, Despeckle, EdgePreservingBlur, Median,

		ChannelFiltering,

		/**
		 * Animation export targets and size choices. AnimationLarge, AnimationMedium and
		 * AnimationSmall are labelled with just the size word.
		 */
		AnimationExportAllFrames, AnimationExportToGif, AnimationExportToAVI, AnimationExportToFlash, AnimationLarge,
		AnimationMedium, AnimationSmall,

		// Channel Filtering
		Blue, Cyan, MCGradientColorize, // Gradient Colorization
		/**
		 * Single channel and hue choices. Each label is the bare color or component name.
		 */
		Green, Hue, Magenta, Red, Yellow,

		// 3D Effects
		BevelEdges, Cube, MapImage, Photobend, Photofold, MapImageRandom,

		// Artistic
		BlackPencil, ClipArtCutOut1, ClipArtCutOut2, ColorAccent, DiscoLights, Glow, Graffiti, NeonGlow, PhotoMosaicSimple,
		/**
		 * Posterize, Psychedelic, Solarize, ThresholdLines and UrbanInk are labelled in
		 * AndroidName. Psychedelic and UrbanInk also get concrete filters from GetFilter.
		 */
		Posterize, Psychedelic, Sketch, Solarize, StainedGlass, StreetArtStencil, ThresholdLines, UrbanInk,
		UserDefined,

		// Blur
		MotionBlur, RadialBlur, SpinBlur, ZoomBlur,

		// Collage
		CollageOfHangingPolaroids, FilmStripCollage, GalateaCollage, PhotoCollage, PictureWallCollage,
		/**
		 * PostageStampCollage and StampSheetCollage get short labels, "Postage Stamps" and "Stamp
		 * Sheets", that drop the word collage.
		 */
		PostageStampCollage, ShapeCollage, StampSheetCollage,

		// Colors
		Grayscale, Holga, Holga1Left, Holga1Right, Holga2Left, Holga2Right, Invert, InvertLuminance, ReduceColors,
		ReplaceColor, RotateColors, Sepia, Swap,

		// Design
		BrickWall, Checkerboard, RenderCircles, ColoredCircles, Fifties, Honeycomb, RenderLines, Maze,
		/**
		 * Render-style design constants. RenderCircles, RenderLines, RenderRectangles and
		 * RenderWaves drop the prefix in their labels, so RenderCircles and Circles both show as
		 * "Circles".
		 */
		RandomSizedDots, Rays, RenderRectangles, RetroCircles, RetroPopCircles1, RetroPopCircles2, RetroPopSquares,
		RetroSquares, TechnoDots, TechnoSquares, RenderWaves,

		// Distort
		BendImage, Bulge, CurledPage, Curls, DistortFlag, Fold, Glass, InsideOut, Pixelate, PolarCoordinates,
		PolarInversion, Ripple, Shift, Skew, Sphere, Swirl, TimeWarp, Twist, Waves,

		// Edge Detection
		Contour, GlowingEdges, Laplace, Outline, Sobel, Canny,

		// Flags
		Australia, Canada, FlagBackground, Flags, Germany, UnitedKingdom, UnitedStates,

		// Frame
		FrameBrush, InsideCircles, FrameEffect, FrameImage, MeanderBorder, OutsideFrame, FrameParty, PictureFrame,
		RadialStripes, InsideSquares, Squares, Stripes, Vignette,

		// Games
		Lego, Ministeck, Puzzle, SlidingPuzzle, Tetris,

		// Kaleidoscope
		Kaleidoscope30, Kaleidoscope45, Kaleidoscope60, KaleidoscopeDouble, KaleidoscopePattern, RandomKaleidoscope,
		KaleidoscopeSeamlessTile,

		// Maze
		ArcadeStyle, HexagonMaze, MazeFromClipArt, MazeFromShape, MazeGenerator, PacMan, TankBattalion,

		// Mosaic
		ClipArtMosaic, PhotoMosaic, TextMosaic,

		// Painting
		Cubism, Impressionism, Klee, Mondriaan, MondriaanMosaic, OilPainting, Pointillism, Galatea, TridemK,

		// Polaroid Madness
		BigPicture, PolaroidDrosteEffect, HangingPolaroids, InsertImageAsBendedPhoto, InsertImageAsPolaroid,
		PolaroidPhoto, SinglePhotoCollage, PolaroidStack, VintagePolaroid1, VintagePolaroid2,

		// Reflection
		Mirror, TileReflection, WaterReflection, WetFloorReflection,

		// Render
		BloodSplatters, Canvas, Clouds, CubicMandelbrotFractal, Earth, Fire, Mars, Moon, NewtonFractal,
		QuarticMandelbrotFractal, Rain, Rainbow, RandomImage, RandomShape, Sand, Snow, Stars, Universe, WaterDrop,
		WaterDrops,

		// Special Effects
		BackgroundOfDollarBills, Blueprint, CloudsPortrait, DiscoBall, DollarBill, DollarBillsInACircle, DrosteEffect,
		FadeToEffect, MoneySky, Movie, NightVision, OldPhoto, OutOfBounds, PhotosInTheSky, SandsOfTime, TheMatrix,
		TiltShift,

		// Stylize
		BrokenGlass, Extrude, FrostedGlass, ImageOnFire, Shatter, Smooth, StarLens, Wind,

		// Tessellation
		TessellationHexagons, MCEscher, Meander, TessellationSquares, TessellationTriangles,

		// Texture
		Emboss, Engraved, MosaicTiles, PaintingOnCrackedWall, ReliefMap, SeamlessBackground, SeamlessTile, Texture,
		WaveEngraving, WovenPhoto,

		// Two Colors
		DitheringBurkes, Dithering, TwoColorsDots, ErrorDiffusion, DitheringFloydSteinberg, DitheringOrdered,
		TwoColorsSquares, DitheringStucki, Threshold,

		// Typographic Effects
		AsciiArt, GrammyArt, SkyWriting, TypoEffect,

		// File Open
		FileOpenAnimation, FileOpenButton, FileOpenFile, FileOpenLogo, OIOpeningImages, FileOpenSpeechBubble,
		FileOpenTemplate,

		// Help
		HelpGerman, HelpEnglish, HelpSpanish, HelpFrench, HelpItalian, HelpDutch, HelpPolish, HelpPortuguese,
		HelpRussian, HelpJapanese,

		// Image
		FlipHorizontal, FlipVertical, Rotate180, Rotate270, Rotate90,

		// Layers
		LayerNewGroup, LayerNewRasterLayer, LayerNewVectorLayer,

		// LayerBasics
		LBBackgroundlayer, LBCopyAndPaste, LBGroups, LBLayerOpacity, LBRasterlayers, LBShowingAndHidingLayers,
		LBVectorlayers,

		// 3D
		MapOneEightSphere1, MapOneEightSphere2, MapOneEightSphere3, MapOneEightSphere4, MapCone1, MapCone2, MapCube1,
		MapCube2, MapCube3, MapCube4, MapCylinder1, MapCylinder2, MapPrism1, MapPrism2, MapPrism3, MapPrism4,
		MapPyramid, MapSphere,

		// Options
		OptionsGradient, OptionsHue,

		// Palette
		AnimationPalette, ColorPalette, HistoryPalette, ImagesPalette, LayersPalette, NavigatorPalette,
		PastePropertiesPalette, SelectionPalette, ToolOptionsPalette,

		// Panels
		PanelsBasic, PanelsHue, PanelsHueModifier, PanelsNeonArt, PanelsNeonGlow, PanelsPsychedelic, PanelsThreshold,

		// Pop Art Girls
		PopArtGirlsCaramel, PopArtGirlsLemon, PopArtGirlsRed,

		// Ruminations
		AceRuminations, JapRuminations, JohnRuminations,

		// Text
		TextBezier, TextPolygon, TextPolyline,

		// Toolbars
		AdirondackChair, Camera, Hats, Watches, Suitcase, ToolbarEffects, ToolbarStandard, ToolbarText, ToolbarTools,

		// Brushes
		ToolsAirbrush, Effectbrush, Historybrush, Brush, SplatterBrush,

		// ClipArt
		AddClipArt, ClipArt1, ClipArt2, OrganizeClipArt,

		// Dodge and Burn
		BurnTool, DodgeTool, SpongeTool,

		// Effect Tool
		CornerPin, Liquify, MeshWarp,

		// Eraser Tool
		Eraser, MagicEraser,

		// Fill
		FourColorGradient, SolidColor, ConicalGradient, Gradient, TransparencyGradient, MCGradient,

		// Pen
		ClipArtPen, RetroPen, TetrisPen,

		// Color Palettes
		ColorPalettes, PaletteFromImage, PaletteSelection,

		// Path
		PathAsymmetricPoint, PathBezier, PathCurveAfter, PathCurveBefore, PathCuspPoint, PathFlipPolygon,
		PathFlipHorizontalPolygon, PathFlipVerticalPolygon, PathInsertPoint, PathLineAfter, PathLineBefore,
		PathMovePoint, PathPoint, PathOpenPath, PathPolygon, PathPolyline, PathRemovePoint, PathSavePath,
		PathSymmetricPoint, PathPolygonToBezier,

		// Retouch
		BlurTool, ContentAwareFill, HealingBrush, SharpenTool, SmudgeTool, SpotHealingBrush,

		// SSD
		D3Object, CircularShape, GridLines, MCShape, Shape1, Shape,

		// SSN
		SSNSidedShape2, SSNSidedShape3, SSNSidedShape4, SSNPointedCross, SSNPointedStar, SSNSidedPolygon,

		// SSS
		SSSymmetricShapeToBezier, SSSymmetricShapeToPolygon, SSSymmetricShapeToSelection,

		// Pop-Up Window
		PWRestore, PWHelp, PWNavigate, PWOpacity, PWOpen, PWRandomValues, PWSave, PWSplitWindow,

		// Magnifier
		ViewMagnifier500, ViewMagnifier1000, ViewMagnifier3000, ViewMagnifierHide,

		// Toolbar
		ViewToolbarEffects, ViewToolbarStandard, ViewToolbarText,

		// Units
		ViewUnitsCentimeters, ViewUnitsInches, ViewUnitsPixels,

		// Window
		ViewAnimationWindow,

		// Zoom
		ViewFitToWindow, ViewActualSize, ViewZoomIn, ViewZoomOut,

		// WebCam
		WebCamFitToWindow, WebCamFlash, WebCamHelp, WebCamProperties, WebCamSound, WebCamZoomNormal,

		// Whisky
		Whisky1, Whisky4, Whisky3, Whisky6, Whisky2, Whisky5,

		// Color Palette
		ColorPaletteColor, ColorPaletteMCGradient, ColorPalettePattern, ColorPaletteImage, MovePaletteDown,
		MovePaletteUp, NewColorPalette, OpenASE, OpenColorPalettes, RandomColorPalette, ReloadColorPalettes,
		RemovePalette, SaveAllColorPalettes, SaveASE,

		// Frame
		FrameParty0, FrameParty1, FrameParty2,

		// Menu
		FileClose2,

		// Liquify
		LiquifyGrow, LiquifyMove, LiquifyPushLeft, LiquifyRotate, LiquifyShrink,

		// Opening Images
		OICapturingImages, OIDragAndDrop, OIOpeningExistingImages, OIPASFileformat,

		// Swap
		SwapBGR, SwapBRG, SwapGBR, SwapGRB, SwapRBG,

		/**
		 * Menu headings and command names follow. Most are labelled in the later part of
		 * AndroidName.
		 */
		Adjust, AndyWarhol, Animation,

		/**
		 * Apply, convert and cancel commands for pending edits. CmdPropertiesShape is labelled
		 * "Background", not a shape word.
		 */
		CmdApply, CmdApplyAsNewRasterLayer, CmdApplyAsNewVectorLayer, CmdApplyToBackground, CmdApplyToRaster,
		CmdPropertiesShape,

		/**
		 * None is the default value of effectType, and GetFilter returns null for it before trying
		 * any constructor. Null is a separate constant, labelled with the word "Null".
		 */
		BlackMask, CmdCancel, Chrome, CmdConvertToRasterLayer, Darken, Edit, Effect, Effects, File, Functions,
		GettingToKnowTheProgram, Help, HowDoI, Image, LayerBackground, Layers, Miscallenous,
		AnimationNewLayersVisibleInFrames, None, Null, OpenFolder, Options, PopArt, PopArtBooth, Selection, Shadow,
		ShadowProperties, CmdPropertiesText, TextMain, Tools, CmdPolygonToBezier, Transition, View,

		/**
		 * Background and vectorising effects added at the end of the list. Each one has its own
		 * entry at the end of AndroidName.
		 */
		AbstractBackground, AboriginalArt, PopArtBackground, Banksy, Vectorize, VectorPopArt, PopArtBackground1, 
		PopArtBackground2, PopArtBackground3, TripleElvis, BohemianRhapsody,
	}

	/**
	 * Looks up a display label in two tiers. This switch covers the overlay variants that share
	 * one word across clip art, text and shape targets, and any other constant falls through to
	 * AndroidName. Cases here take precedence: ClipArtGlowEffect yields "Glow Effect" through
	 * Name, and yields "Outline Tool" only when AndroidName is called directly. A constant listed
	 * in neither switch yields an empty string, never null.
	 */
	public static String Name(EffectType effectType) {
		switch (effectType) {
		case Circle:
			return "Circle";
		case Circles:
			return "Circles";
		case ClipArt1:
			return "Clip Art";
		case ClipArtD3Effect:
		// Three targets share one label here, so TextD3Effect, ShapeD3Effect and ClipArtD3Effect
		// all show as "3D Effect". A menu entry built from this label alone cannot tell them
		// apart.
		case TextD3Effect:
		case ShapeD3Effect:
			return "3D Effect";
		case ClipArtGlowEffect:
		case TextGlowEffect:
		case ShapeGlowEffect:
			return "Glow Effect";
		case ClipArtOutline:
		case TextOutline:
		case SpeechBubbleOutline:
		case ShapeOutline:
			return "Outline";
		// OutlineTool is grouped with the per-target outline tools, so the generic tool and the
		// specific ones display the same text.
		case ClipArtOutlineTool:
		case TextOutlineTool:
		case ShapeOutlineTool:
		case OutlineTool:
			return "Outline Effect";
		case ClipArtShadow:
		case TextShadow:
		case SpeechBubbleShadow:
		case ShapeShadow:
			return "Shadow";
		case ClipArtBackground:
			return "ClipArt Background";
		case Collage:
			return "Collage";
		case ColorizeMe:
			return "Colorize Me";
		case Cone:
			return "Cone";
		case FileCamera:
			return "Take a Picture";
		case FileInsert:
			return "Insert Image";
		case FileOpenFromURL:
			return "Open Image from URL";
		case FileShare:
			return "Share";
		case Frame:
			return "Frame";
		case Grid:
			return "Grid";
		case Minecraft:
			return "Minecraft";
		case Opacity:
			return "Opacity";
		case OpArt:
			return "Op-Art";
		case Polygon:
			return "Polygon";
		case Polyline:
			return "Polyline";
		case RadialGradient:
			return "Radial Gradient";
		case RoundCorner:
			return "Round Corner";
		case SpeechBubble:
			return "Speech Bubble";
		case TextStyle:
			return "Style";
		case ShapeCutout:
			return "Shape Cutout";
		case SnapshotFocus:
			return "Snapshot Focus";
		case Sticker:
			return "Sticker";
		case ValentineStripes:
			return "Valentine Stripes";
		// Every constant not listed above is delegated, so this switch only needs the cases whose
		// label differs from, or is missing in, AndroidName.
		default:
			return AndroidName(effectType);

		}
	}

	/**
	 * A flat table from constant to label. It returns an empty string for any constant it does not
	 * list, for example CollageCamera. Labels are not unique, because "Clip Art" is returned for
	 * both ClipArt1 and ToolsClipArt. Some palette entries return a whole descriptive sentence
	 * instead of a short label.
	 */
	public static String AndroidName(EffectType effectType) {

		switch (effectType) {
		case ClipArt1:
			return "Clip Art";
		// Reached for ClipArtGlowEffect only through a direct call, because Name answers that
		// constant itself.
		case ClipArtGlowEffect:
			return "Outline Tool";
		case AddRemoveNoise:
			return "Add / Remove Noise";
		case Brightness:
			return "Brightness";
		case BrightnessContrast:
			return "Brightness / Contrast";
		case ColorBalance:
			return "Color Balance";
		case Colorize:
			return "Colorize";
		case ContrastCorrection:
			return "Contrast Correction";
		case Curves:
			return "Curves";
		case CyanMagentaYellowKey:
			return "CMYK";
		case GammaCorrection:
			return "Gamma Correction";
		case GaussianBlur:
			return "Gaussian Blur";
		case HSLFiltering:
			return "HSL Filtering";
		case HSLLinear:
			return "HSL Linear";
		case HSLCorrection:
			return "Hue / Saturation / Luminance";
		case Levels:
			return "Levels";
		case Mean:
			return "Mean";
		case RedGreenBlue:
			return "RGBA";
		case Sharpen:
			return "Sharpen";
		case TransparencyFromColor:
			return "Transparency from Color";
		case UnsharpMask:
			return "Unsharp Mask";
		case Coupe:
			return "300 SL Coupe, 1954";
		case SelfPortrait1:
			return "Andy Warhol Self Portrait";
		case BasicEffect:
			return "Basic Andy Warhol Effect";
		case BrooklynBridge1:
			return "Brooklyn Bridge, 1983 (1)";
		case BrooklynBridge2:
			return "Brooklyn Bridge, 1983 (2)";
		case BrooklynBridge3:
			return "Brooklyn Bridge, 1983 (3)";
		case Che:
			return "Che";
		case CocaCola:
			return "Coca Cola";
		case DollarSign:
			return "Dollar Sign, 1982";
		case Guns:
			return "Guns, 1981-82";
		case KarenKain:
			return "Karen Kain, 1980";
		case Mao:
			return "Mao, 1972";
		case Marilyn:
			return "Marilyn";
		case Mercedes:
			return "Mercedes Type 400, 1925";
		case MildredScheel:
			return "Mildred Scheel, 1980";
		case Sachiko1:
			return "Sachiko, 1977 (1)";
		case Sachiko2:
			return "Sachiko, 1977 (2)";
		case SelfPortrait2:
			return "Self Portrait, 1966";
		case SpeedSkater1:
			return "Speed Skater, 1983 (1)";
		case SpeedSkater2:
			return "Speed Skater, 1983 (2)";
		case SpeedSkater3:
			return "Speed Skater, 1983 (3)";
		case TenMarilyns:
			return "Ten Marilyns";
		case WillyBrandt:
			return "Willy Brandt, 1976";
		case AnimationWizard:
			return "Animation Wizard";
		case AnimationConvertToImage:
			return "Convert Animation to Image";
		case AnimationConvertImageToAnimation:
			return "Convert Image to Animation";
		case AnimationDeleteFrame:
			return "Delete Frame";
		case AnimationDuplicateFrame:
			return "Duplicate Frame";
		case AnimationExport:
			return "Export";
		case AnimationLayerFrameProperties:
			return "Modify Frame Properties";
		case AnimationMoveFrameLeft:
			return "Move Frame Left";
		case AnimationMoveFrameRight:
			return "Move Frame Right";
		case AnimationNew:
			return "New animation";
		case AnimationOpenTemplate:
			return "Open Template";
		case AnimationPreviewInBrowser:
			return "Preview in Browser";
		case AnimationReverseFrames:
			return "Reverse Frames";
		case AnimationThumbnailSize:
			return "Thumbnail Size";
		case AnimationTween:
			return "Tween";
		case EditCopy:
			return "Copy";
		case EditCut:
			return "Cut";
		case EditInsertImage:
			return "Insert Image From File";
		case EditPaste:
			return "Paste";
		case EditPasteAsNewImage:
			return "Paste as New Image";
		case EditPasteFromClipboard:
			return "Paste from Clipboard";
		case EditPasteFromClipboardAsNewImage:
			return "Paste from Clipboard as New Image";
		case EditRedo:
			return "Redo";
		case EditRedoAll:
			return "Redo All";
		case EditReload:
			return "Reload Image";
		case EditReset:
			return "Reset";
		case EditUndo:
			return "Undo";
		case EditUndoAll:
			return "Undo All";
		case D3Effects:
			return "3D Effects";
		case BatchWarhol:
			return "Andy Warhol Batch Conversion";
		case EffectsArtistic:
			return "Artistic";
		case EffectsBlur:
			return "Blur";
		case EffectsCollage:
			return "Collage";
		case EffectsColors:
			return "Colors";
		case EffectsDesign:
			return "Design";
		case EffectsDistort:
			return "Distort";
		case EffectsEdge:
			return "Edge";
		case EffectBrowser:
			return "Effect Browser";
		case EffectsFlags:
			return "Flags";
		case EffectsFrame:
			return "Frame";
		case EffectsGames:
			return "Games";
		case EffectsKaleidoscope:
			return "Kaleidoscope";
		case EffectsMaze:
			return "Maze";
		case EffectsMosaic:
			return "Mosaic";
		case EffectsPainting:
			return "Painting";
		case EffectsPolaroid:
			return "Polaroid Madness";
		case EffectsReflection:
			return "Reflection";
		case EffectsRender:
			return "Render";
		case RepeatLastAction:
			return "Repeat Last Action";
		case EffectsSpecial:
			return "Special Effects";
		case EffectsStylize:
			return "Stylize";
		case EffectsTessellation:
			return "Tessellation";
		case EffectsTexture:
			return "Texture";
		case EffectsTwoColors:
			return "Two Colors";
		case EffectsTypographic:
			return "Typographic Effects";
		case UltimateFractal:
			return "Ultimate Fractal";
		case FileClearList:
			return "Clear List";
		case FileClose:
			return "Close";
		case FileCloseAll:
			return "Close All";
		case FileCloseAllButThis:
			return "Close All But This";
		case FileOpenContainingFolder:
			return "Open Containing Folder";
		case FileDelete:
			return "Delete";
		case FileExit:
			return "Exit";
		case FileFormatAssociations:
			return "File Format Associations";
		case GIFQuality:
			return "GIF Quality";
		case JPGQuality:
			return "JPG Quality";
		case FileNew:
			return "New";
		case FileOpen:
			return "Open";
		case FilePageSetup:
			return "Page Setup";
		case FilePrint:
			return "Print";
		case FilePrintPreview:
			return "Print Preview";
		case FileRecentFiles:
			return "Recent Files";
		case FileSave:
			return "Save";
		case FileSaveAs:
			return "Save As";
		case FileSaveImage:
			return "Save Image";
		case FileSaveParameters:
			return "Save Parameters";
		case WebcamSnapshot:
			return "Webcam Snapshot";
		case CheckAll:
			return "Check All";
		case FunctionsClearList:
			return "Clear List";
		case Examples:
			return "Examples";
		case FunctionsRemove:
			return "Remove";
		case UncheckAll:
			return "Uncheck All";
		case FavoritesAndHistory:
			return "Favorites and History";
		case MenuBar:
			return "Menu bar";
		case Palettes:
			return "Palettes";
		case ShortcutandFunctionKeys:
			return "Shortcut and Function Keys";
		case StatusBar:
			return "Status Bar";
		case Toolbars:
			return "Toolbars";
		case UsingPreviewWindows:
			return "Using Preview Windows";
		case HelpAbout:
			return "About";
		case HelpAboutFotoviewGraphing:
			return "About Fotoview Graphing";
		case HelpAboutPopArtBooth:
			return "About Pop Art Booth";
		case HelpAboutPopArtStudio:
			return "About Pop Art Studio";
		case HelpAboutUltimateFractal:
			return "About Ultimate Fractal";
		case HelpAboutWordArtist:
			return "About Word Artist";
		case HelpEnterKey:
			return "Enter Registration Key";
		case HelpIndex:
			return "Index and Search";
		case HelpLanguage:
			return "Language";
		case HelpOnlineHelpFile:
			return "Online Help File";
		case HelpOrder:
			return "Order";
		case HowDoIOpenATemplateInAnExistingImage:
			return "Add a Template to my Image";
		case HowDoIAddTextBalloon:
			return "Add a Text Balloon to my Image";
		case HowDoIApplyEffectsToRasterLayers:
			return "Apply Effects to a Raster Layer";
		case HowDoIRemoveRedEyes:
			return "Automatically correct red eyes";
		case HowDoICreateACollage:
			return "Create a Collage";
		case HowDoIColorAccent:
			return "Create a Color Accent";
		case HowDoICreateAPopArtImage:
			return "Create a Pop Art Image";
		case HowDoICreateALayeredImage:
			return "Create a Vector Logo";
		case HowDoICreateAnAnimatedGIF:
			return "Create an animated Gif";
		case HowDoICreatePolygonsAndBeziers:
			return "Create Polygons and Beziers";
		case HowDoICropImage:
			return "Crop an Image";
		case HowDoIDrawTextAlongAPath:
			return "Draw Text along a Path";
		case HowDoIMakeSelections:
			return "Make Selections";
		case HowDoIMovePixels:
			return "Move Pixels in a Raster Layer";
		case HowDoIEditPSDFiles:
			return "Open, edit and save files and layers in Adobe Photoshop (PSD) format";
		case HowDoITheLittleBoyPopArtTutorial:
			return "The 'Little Boy' Pop Art Tutorial";
		case HowDoIUseAndyWarholBatchConversion:
			return "Use Andy Warhol Batch Conversion";
		case HowDoIUsePopArtBooth:
			return "Use Pop Art Booth";
		case HowDoITextArt:
			return "Use the Text Art Tool";
		case HowDoIUseTween:
			return "Use the Tween command";
		case HowDoIWorkWithLayers:
			return "Work with Layers";
		case AdvancedMultiply:
			return "Advanced Multiply";
		case CanvasSize:
			return "Canvas Size";
		case ColorCount:
			return "Color Count";
		case ContentAwareScale:
			return "Content-Aware Scale";
		case CropNonRectangular:
			return "Crop non rectangular selection";
		case Crop:
			return "Crop to Selection";
		case DropShadow:
			return "Drop Shadow";
		case Duplicate:
			return "Duplicate";
		case ImageFill:
			return "Fill";
		case ImageFlip:
			return "Flip";
		case GalleryWrap:
			return "Gallery Wrap";
		case Multiply:
			return "Multiply";
		case Offset:
			return "Offset";
		case PrintSize:
			return "Print Size";
		case ImageProperties:
			return "Properties";
		case Resize:
			return "Resize";
		case ImageRotate:
			return "Rotate";
		case Split:
			return "Split";
		case Watermark:
			return "Watermark";
		case LayerApplyToBackground:
			return "Apply to Background";
		case LayerBringToFront:
			return "Bring to Front";
		case LayerCopy:
			return "Copy";
		case LayerDelete:
			return "Delete";
		case LayerDeleteGroup:
			return "Delete Group";
		case LayerDuplicate:
			return "Duplicate";
		case LayerFlattenImage:
			return "Flatten Image";
		case LayerHideAll:
			return "Hide All";
		case LayerHide:
			return "Hide Layer";
		case LBLayerBasics:
			return "Layer Basics";
		case LayerName:
			return "Layer Name";
		case LayerNameAndVisibility:
			return "Layer Name and Visibility";
		case LayerMergeDown:
			return "Merge Down";
		case LayerMergeGroup:
			return "Merge Group";
		case LayerMergeVisible:
			return "Merge Visible";
		case LayerMoveDown:
			return "Move Down";
		case LayerMoveUp:
			return "Move Up";
		case LayerNew:
			return "New";
		case LayerOpacity:
			return "Opacity";
		case LayerPaste:
			return "Paste";
		case LayerProperties:
			return "Properties";
		case LayerSendToBack:
			return "Send to Back";
		case LayerShowAll:
			return "Show All";
		case LayerShow:
			return "Show Layer";
		case LayerThumbnailSize:
			return "Thumbnail Size";
		case OptionsAddToFavorites:
			return "Add to Favorites";
		case OptionsColors:
			return "Colors";
		case OptionsDeleteAllFavorites:
			return "Delete All Favorites";
		case OptionsDeleteFavorite:
			return "Delete Favorite";
		case OptionsDownloadFavorites:
			return "Download Favorites";
		case FractalEditGradient:
			return "Edit Gradient";
		case OptionsOpenGradient:
			return "Open Gradient";
		case OptionsOrganizeFavorites:
			return "Organize Favorites";
		case OptionsPredefinedGradients:
			return "Predefined Gradients";
		case OptionsRandomColors:
			return "Random Colors";
		case ViewFavoritesAndHistory:
			return "View Favorites and History";
		case Buddha1:
			return "Buddha (1)";
		case Buddha2:
			return "Buddha (2)";
		case CocaCola2:
			return "Coca Cola";
		case Dots:
			return "Dots";
		case Elvis1:
			return "Elvis (1)";
		case Elvis2:
			return "Elvis (2)";
		case Elvis3:
			return "Elvis (3)";
		case Halftone:
			return "Halftone";
		case Martini:
			return "Martini";
		case NeonArt:
			return "Neon Art";
		case NeonGlow2:
			return "Neon Glow n x n";
		case Panels:
			return "Panels";
		case PopArtGirls:
			return "Pop Art Girls";
		case RobertRauschenberg:
			return "Robert Rauschenberg";
		case Lichtenstein:
			return "Roy Lichtenstein";
		case EndlessSummer:
			return "The Endless Summer";
		case TomSlaughter:
			return "Tom Slaughter";
		case Whisky:
			return "Whisky A Go Go";
		case YesWeCan:
			return "Yes We Can";
		case ClearImage:
			return "Clear Image";
		case SelectionClipArt:
			return "Clip Art Selection";
		case SelectionDeselect:
			return "Deselect / Apply";
		case SelectionEllipse:
			return "Ellipse";
		case SelectionErase:
			return "Erase Selected Pixels";
		case SelectionExpandContract:
			return "Expand / Contract Selection";
		case SelectionInvert:
			return "Invert";
		case SelectionLasso:
			return "Lasso";
		case MagicWand:
			return "Magic Wand";
		case SelectionMove:
			return "Move Selection";
		case SelectionOpenPolygon:
			return "Open Points";
		case SelectionPolygon:
			return "Polygon";
		case SelectionRectangle:
			return "Rectangle";
		case SelectionRotate:
			return "Rotate Selection";
		case SelectionSavePolygon:
			return "Save Points";
		case SelectionScale:
			return "Scale Selection";
		case SelectionSelectAll:
			return "Select All";
		case SelectionBrush:
			return "Selection Brush";
		case SelectionText:
			return "Text Selection";
		case SelectionCurve:
			return "Transform into Curve";
		case Dingbats:
			return "Dingbats";
		case TextEllipse:
			return "Draw along Ellipse";
		case TextDrawAlongPath:
			return "Draw along Path";
		case TextSpiral:
			return "Spiral Text";
		case Symbol:
			return "Symbol";
		case Text:
			return "Text";
		case TextArt:
			return "Text Art";
		case Batch:
			return "Batch Conversion";
		case ToolsBrush:
			return "Brush";
		case ToolsClipArt:
			return "Clip Art";
		case CloneStampTool:
			return "Clone Stamp Tool";
		case ToolsPalette:
			return "Color Palette";
		case ColorPicker:
			return "Color Selection";
		case ToolsColors:
			return "Colors";
		case ToolsDistort:
			return "Distort";
		case ToolsEraser:
			return "Eraser";
		case FotoviewGraphing:
			return "Fotoview Graphing";
		case ToolsGradient:
			return "Gradient";
		case Line:
			return "Line";
		case LineStyle:
			return "Line Style";
		case ToolsMagicPen:
			return "Magic Pen";
		case Measure:
			return "Measure";
		case MovePixels:
			return "Move Pixels";
		case PaintBucket:
			return "Paint Bucket";
		case Hand:
			return "Pan";
		case ToolsPath:
			return "Path";
		case Pencil:
			return "Pencil";
		case RedEyeRemoval:
			return "Red-eye Removal";
		case ToolsRetouch:
			return "Retouch";
		case ToolsShape:
			return "Shapes";
		case ToolsSS:
			return "Symmetric Shape";
		case ViewAxes:
			return "Axes";
		case ViewDefaultValues:
			return "Default values";
		case ViewDerivative:
			return "Derivative";
		case ViewFullScreen:
			return "Full screen";
		case ViewGrid:
			return "Grid";
		case ViewGridProperties:
			return "Grid Properties";
		case Histogram:
			return "Histogram";
		case ViewLegend:
			return "Legend";
		case ViewMagnifier:
			return "Magnifier";
		case ViewMultiplesOfPi:
			return "Multiples of Pi";
		case ViewNextImage:
			return "Next Image";
		case ViewOptions:
			return "Options";
		case ViewPreviewInBrowser:
			return "Preview in Browser";
		case ViewPreviousImage:
			return "Previous image";
		case ViewRefresh:
			return "Refresh";
		case ViewRulers:
			return "Rulers";
		case SlideShow:
			return "Slide Show";
		case ViewSnapToGrid:
			return "Snap to Grid";
		case ViewStatusBar:
			return "Status Bar";
		case ViewToolbars:
			return "Toolbars";
		case ViewUnits:
			return "Units";
		case ViewWindows:
			return "Window";
		case ViewZoom:
			return "Zoom";
		case ViewZoomInX:
			return "Zoom in the X-Axis";
		case ViewZoomInY:
			return "Zoom in the Y-Axis";
		case ViewZoomOutX:
			return "Zoom out the X-Axis";
		case ViewZoomOutY:
			return "Zoom out the Y-Axis";
		case AddNoise:
			return "Add Noise";
		case Despeckle:
			return "Despeckle";
		case EdgePreservingBlur:
			return "Edge Preserving Smooth";
		case Median:
			return "Median";
		case ChannelFiltering:
			return "Channel Filtering";
		case AnimationExportAllFrames:
			return "Export All Frames";
		case AnimationExportToGif:
			return "Export to Animated GIF";
		case AnimationExportToAVI:
			return "Export to AVI";
		case AnimationExportToFlash:
			return "Export to Flash";
		case AnimationLarge:
			return "Large";
		case AnimationMedium:
			return "Medium";
		case AnimationSmall:
			return "Small";
		case Blue:
			return "Blue";
		case Cyan:
			return "Cyan";
		case MCGradientColorize:
			return "Gradient Colorization";
		case Green:
			return "Green";
		case Hue:
			return "Hue";
		case Magenta:
			return "Magenta";
		case Red:
			return "Red";
		case Yellow:
			return "Yellow";
		case BevelEdges:
			return "Bevel Edges";
		case Cube:
			return "Cube";
		case MapImage:
			return "Map Image to 3D Object";
		case Photobend:
			return "Photobend";
		case Photofold:
			return "Photofold";
		case MapImageRandom:
			return "Random 3D Object";
		case BlackPencil:
			return "Black Pencil";
		case ClipArtCutOut1:
			return "Clip Art Cut Out (1)";
		case ClipArtCutOut2:
			return "Clip Art Cut Out (2)";
		case ColorAccent:
			return "Color Accent";
		case DiscoLights:
			return "Disco Lights";
		case Glow:
			return "Glow";
		case Graffiti:
			return "Graffiti";
		case NeonGlow:
			return "Neon Glow";
		case PhotoMosaicSimple:
			return "Photo Mosaic (Simple)";
		case Posterize:
			return "Posterize";
		case Psychedelic:
			return "Psychedelic";
		case Sketch:
			return "Sketch";
		case Solarize:
			return "Solarize";
		case StainedGlass:
			return "Stained Glass";
		case StreetArtStencil:
			return "Street Art Stencil";
		case ThresholdLines:
			return "Threshold Lines";
		case UrbanInk:
			return "Urban Ink";
		case UserDefined:
			return "User Defined";
		case MotionBlur:
			return "Motion Blur";
		case RadialBlur:
			return "Radial Blur";
		case SpinBlur:
			return "Spin Blur";
		case ZoomBlur:
			return "Zoom Blur";
		case CollageOfHangingPolaroids:
			return "Collage of Hanging Polaroids";
		case FilmStripCollage:
			return "Film Strips";
		case GalateaCollage:
			return "Galatea Collage";
		case PhotoCollage:
			return "Photo Collage";
		case PictureWallCollage:
			return "Picture Wall Collage";
		case PostageStampCollage:
			return "Postage Stamps";
		case ShapeCollage:
			return "Shape Collage";
		case StampSheetCollage:
			return "Stamp Sheets";
		case Grayscale:
			return "Grayscale";
		case Holga:
			return "Holga";
		case Holga1Left:
			return "Holga (1)";
		// Only two of the four numbered variants are listed. Holga1Right and Holga2Left fall
		// through to the empty-string default, so the brush name list built from Name contains
		// empty entries for them.
		case Holga2Right:
			return "Holga (2)";
		case Invert:
			return "Invert";
		case InvertLuminance:
			return "Invert Lightness";
		case ReduceColors:
			return "Reduce Colors";
		case ReplaceColor:
			return "Replace Color";
		case RotateColors:
			return "Rotate Color Channels";
		case Sepia:
			return "Sepia";
		case Swap:
			return "Swap Color Channels";
		case BrickWall:
			return "Brick Wall";
		case Checkerboard:
			return "Checkerboard";
		case RenderCircles:
			return "Circles";
		case ColoredCircles:
			return "Colored Circles";
		case Fifties:
			return "Fifties";
		case Honeycomb:
			return "Honeycomb";
		case RenderLines:
			return "Lines";
		case Maze:
			return "Maze";
		case RandomSizedDots:
			return "Random Sized Dots";
		case Rays:
			return "Rays";
		case RenderRectangles:
			return "Rectangles";
		case RetroCircles:
			return "Retro Circles";
		case RetroPopCircles1:
			return "Retro Pop Circles (1)";
		case RetroPopCircles2:
			return "Retro Pop Circles (2)";
		case RetroPopSquares:
			return "Retro Pop Squares";
		case RetroSquares:
			return "Retro Squares";
		case TechnoDots:
			return "Techno Dots";
		case TechnoSquares:
			return "Techno Squares";
		case RenderWaves:
			return "Waves";
		case BendImage:
			return "Bend Image";
		case Bulge:
			return "Bulge";
		case CurledPage:
			return "Curled Page";
		case Curls:
			return "Curls";
		case DistortFlag:
			return "Flag";
		case Fold:
			return "Fold";
		case Glass:
			return "Glass";
		case InsideOut:
			return "Inside Out";
		case Pixelate:
			return "Pixelate";
		case PolarCoordinates:
			return "Polar Coordinates";
		case PolarInversion:
			return "Polar Inversion";
		case Ripple:
			return "Ripple";
		case Shift:
			return "Shift";
		case Skew:
			return "Skew";
		case Sphere:
			return "Spherize";
		case Swirl:
			return "Swirl";
		case TimeWarp:
			return "Timewarp";
		case Twist:
			return "Twist";
		case Waves:
			return "Waves";
		case Contour:
			return "Contour";
		case GlowingEdges:
			return "Glowing Edges";
		case Laplace:
			return "Laplace";
		case Outline:
			return "Outline";
		case Sobel:
			return "Sobel";
		case Canny:
			return "Canny";
		case Australia:
			return "Australia";
		case Canada:
			return "Canada";
		case FlagBackground:
			return "Flag as background";
		case Flags:
			return "Flags";
		case Germany:
			return "Germany";
		case UnitedKingdom:
			return "United Kingdom";
		case UnitedStates:
			return "United States";
		case FrameBrush:
			return "Brush";
		case InsideCircles:
			return "Circles";
		case FrameEffect:
			return "Effect";
		case FrameImage:
			return "Image";
		case MeanderBorder:
			return "Meander";
		case OutsideFrame:
			return "Outside Frame";
		case FrameParty:
			return "Party";
		case PictureFrame:
			return "Picture Frame";
		case RadialStripes:
			return "Radial Stripes";
		case InsideSquares:
			return "Rectangles";
		case Squares:
			return "Squares";
		case Stripes:
			return "Stripes";
		case Vignette:
			return "Vignette";
		case Lego:
			return "Lego Mosaic";
		case Ministeck:
			return "Ministeck Mosaic";
		case Puzzle:
			return "Puzzle";
		case SlidingPuzzle:
			return "Sliding Puzzle";
		case Tetris:
			return "Tetris";
		case Kaleidoscope30:
			return "Kaleidoscope (30" + '\u00b0' + ")";
		case Kaleidoscope45:
			return "Kaleidoscope (45" + '\u00b0' + ")";
		case Kaleidoscope60:
			return "Kaleidoscope (60" + '\u00b0' + ")";
		case KaleidoscopeDouble:
			return "Kaleidoscope (double)";
		case KaleidoscopePattern:
			return "Kaleidoscope Pattern";
		case RandomKaleidoscope:
			return "Random Kaleidoscope";
		case KaleidoscopeSeamlessTile:
			return "Seamless Tile";
		case ArcadeStyle:
			return "Arcade Style";
		case HexagonMaze:
			return "Hexagon Maze";
		case MazeFromClipArt:
			return "Maze from Clip Art";
		case MazeFromShape:
			return "Maze from Image";
		case MazeGenerator:
			return "Maze Generator";
		case PacMan:
			return "Pac-Man";
		case TankBattalion:
			return "Tank Battalion";
		case ClipArtMosaic:
			return "Clip Art Mosaic";
		case PhotoMosaic:
			return "Photo Mosaic";
		case TextMosaic:
			return "Text Mosaic";
		case Cubism:
			return "Cubism";
		case Impressionism:
			return "Impressionism";
		case Klee:
			return "Klee";
		case Mondriaan:
			return "Mondriaan";
		case MondriaanMosaic:
			return "Mondriaan Mosaic";
		case OilPainting:
			return "Oil Painting";
		case Pointillism:
			return "Pointillism";
		case Galatea:
			return "Salvador Dali - Galatea of the Spheres";
		case TridemK:
			return "Victor Vasarely - Tridem K";
		case BigPicture:
			return "Big Picture";
		case PolaroidDrosteEffect:
			return "Droste Effect";
		case HangingPolaroids:
			return "Hanging Polaroids";
		case InsertImageAsBendedPhoto:
			return "Insert Image As Bended Photo";
		case InsertImageAsPolaroid:
			return "Insert Image As Polaroid";
		case PolaroidPhoto:
			return "Polaroid";
		case SinglePhotoCollage:
			return "Single Photo Collage";
		case PolaroidStack:
			return "Stack of Polaroids";
		case VintagePolaroid1:
			return "Vintage Polaroid Effect (1)";
		case VintagePolaroid2:
			return "Vintage Polaroid Effect (2)";
		case Mirror:
			return "Mirror";
		case TileReflection:
			return "Tile Reflection";
		case WaterReflection:
			return "Water Reflection";
		case WetFloorReflection:
			return "Wet Floor Reflection";
		case BloodSplatters:
			return "Blood Splatters";
		case Canvas:
			return "Canvas";
		case Clouds:
			return "Clouds";
		case CubicMandelbrotFractal:
			return "Cubic Mandelbrot Fractal";
		case Earth:
			return "Earth";
		case Fire:
			return "Fire";
		case Mars:
			return "Mars";
		case Moon:
			return "Moon";
		case NewtonFractal:
			return "Newton Fractal";
		case QuarticMandelbrotFractal:
			return "Quartic Mandelbrot Fractal";
		case Rain:
			return "Rain";
		case Rainbow:
			return "Rainbow";
		case RandomImage:
			return "Random Image";
		case RandomShape:
			return "Random Shape";
		case Sand:
			return "Sand";
		case Snow:
			return "Snow";
		case Stars:
			return "Stars";
		case Universe:
			return "Universe";
		case WaterDrop:
			return "Water Drop";
		case WaterDrops:
			return "Water Drops";
		case BackgroundOfDollarBills:
			return "Background of Dollar Bills";
		case Blueprint:
			return "Blueprint";
		case CloudsPortrait:
			return "Clouds Portrait";
		case DiscoBall:
			return "Disco Ball";
		case DollarBill:
			return "Dollar Bill";
		case DollarBillsInACircle:
			return "Dollar Bills in a Circle";
		case DrosteEffect:
			return "Droste Effect";
		case FadeToEffect:
			return "Fade To Effect";
		case MoneySky:
			return "Money Sky";
		case Movie:
			return "Movie";
		case NightVision:
			return "Night Vision";
		case OldPhoto:
			return "Old Photo";
		case OutOfBounds:
			return "Out of Bounds";
		case PhotosInTheSky:
			return "Photos in the Sky";
		case SandsOfTime:
			return "Sands of Time";
		case TheMatrix:
			return "The Matrix";
		case TiltShift:
			return "Tilt-Shift";
		case BrokenGlass:
			return "Broken Glass";
		case Extrude:
			return "Extrude";
		case FrostedGlass:
			return "Frosted Glass";
		case ImageOnFire:
			return "Image on Fire";
		case Shatter:
			return "Shatter";
		case Smooth:
			return "Smooth";
		case StarLens:
			return "Star Lens Filter";
		case Wind:
			return "Wind";
		case TessellationHexagons:
			return "Hexagons";
		case MCEscher:
			return "M.C. Escher";
		case Meander:
			return "Meander";
		case TessellationSquares:
			return "Squares";
		case TessellationTriangles:
			return "Triangles";
		case Emboss:
			return "Emboss";
		case Engraved:
			return "Engraved";
		case MosaicTiles:
			return "Mosaic Tiles";
		case PaintingOnCrackedWall:
			return "Painting on a Cracked Wall";
		case ReliefMap:
			return "Relief Map";
		case SeamlessBackground:
			return "Seamless Background";
		case SeamlessTile:
			return "Seamless Tile";
		case Texture:
			return "Texture";
		case WaveEngraving:
			return "Wave Engraving";
		case WovenPhoto:
			return "Woven Photo";
		case DitheringBurkes:
			return "Burkes Dithering";
		case Dithering:
			return "Dithering";
		case TwoColorsDots:
			return "Dots";
		case ErrorDiffusion:
			return "Error Diffusion";
		case DitheringFloydSteinberg:
			return "Floyd-Steinberg Dithering";
		case DitheringOrdered:
			return "Ordered Dithering";
		case TwoColorsSquares:
			return "Squares";
		case DitheringStucki:
			return "Stucki Dithering";
		case Threshold:
			return "Threshold";
		case AsciiArt:
			return "Ascii Art";
		case GrammyArt:
			return "Grammy Art";
		case SkyWriting:
			return "Sky Writing";
		case TypoEffect:
			return "Typo Effect";
		case FileOpenAnimation:
			return "Animation";
		case FileOpenButton:
			return "Button";
		case FileOpenFile:
			return "File";
		case FileOpenLogo:
			return "Logo";
		case OIOpeningImages:
			return "Opening Images";
		case FileOpenSpeechBubble:
			return "Speech Bubble";
		case FileOpenTemplate:
			return "Template Library";
		// Each language choice is labelled in that language itself. The non-ASCII literals here
		// require the source to be compiled with the encoding it was saved in, or these labels
		// will be garbled.
		case HelpGerman:
			return "Deutsch";
		case HelpEnglish:
			return "English";
		case HelpSpanish:
			return "Español";
		case HelpFrench:
			return "Français";
		case HelpItalian:
			return "Italiano";
		case HelpDutch:
			return "Nederlands";
		case HelpPolish:
			return "Polski";
		case HelpPortuguese:
			return "Português";
		case HelpRussian:
			return "Русский";
		case HelpJapanese:
			return "日本語";
		case FlipHorizontal:
			return "Flip horizontal";
		case FlipVertical:
			return "Flip vertical";
		case Rotate180:
			// The same char concatenation as the kaleidoscope labels, so the result reads "Rotate
			// 180°".
			return "Rotate 180" + '\u00b0';
		case Rotate270:
			return "Rotate 270" + '\u00b0';
		case Rotate90:
			return "Rotate 90" + '\u00b0';
		case RotateByAngle:
			return "Rotate by angle";
		case LayerNewGroup:
			return "New Group";
		case LayerNewRasterLayer:
			return "New Raster Layer";
		case LayerNewVectorLayer:
			return "New Vector Layer";
		case LBBackgroundlayer:
			return "Background layer";
		case LBCopyAndPaste:
			return "Copy and Paste";
		case LBGroups:
			return "Groups";
		case LBLayerOpacity:
			return "Layer Opacity";
		case LBRasterlayers:
			return "Raster layers";
		case LBShowingAndHidingLayers:
			return "Showing and hiding layers";
		case LBVectorlayers:
			return "Vector layers";
		case MapOneEightSphere1:
			return "1/8 Sphere1";
		case MapOneEightSphere2:
			return "1/8 Sphere2";
		case MapOneEightSphere3:
			return "1/8 Sphere3";
		case MapOneEightSphere4:
			return "1/8 Sphere4";
		case MapCone1:
			return "Cone1";
		case MapCone2:
			return "Cone2";
		case MapCube1:
			return "Cube1";
		case MapCube2:
			return "Cube2";
		case MapCube3:
			return "Cube3";
		case MapCube4:
			return "Cube4";
		case MapCylinder1:
			return "Cylinder1";
		case MapCylinder2:
			return "Cylinder2";
		case MapPrism1:
			return "Prism1";
		case MapPrism2:
			return "Prism2";
		case MapPrism3:
			return "Prism3";
		case MapPrism4:
			return "Prism4";
		case MapPyramid:
			return "Pyramid";
		case MapSphere:
			return "Sphere";
		case OptionsGradient:
			return "Gradient";
		case OptionsHue:
			return "Hue Variation";
		case AnimationPalette:
			return "Animation";
		case ColorPalette:
			return "Colors";
		case HistoryPalette:
			return "History";
		case ImagesPalette:
			return "Images";
		case LayersPalette:
			return "Layers";
		case NavigatorPalette:
			return "Navigator";
		case PastePropertiesPalette:
			return "Paste Properties";
		case SelectionPalette:
			return "Selection";
		case ToolOptionsPalette:
			return "Tool Options";
		case PanelsBasic:
			return "Basic";
		case PanelsHue:
			return "Hue";
		case PanelsHueModifier:
			return "Hue Shift";
		case PanelsNeonArt:
			return "Neon Art";
		case PanelsNeonGlow:
			return "Neon Glow";
		case PanelsPsychedelic:
			return "Psychedelic";
		case PanelsThreshold:
			return "Threshold";
		case PopArtGirlsCaramel:
			return "Pop Art Girls - Caramel";
		case PopArtGirlsLemon:
			return "Pop Art Girls - Lemon";
		case PopArtGirlsRed:
			return "Pop Art Girls - Red";
		case AceRuminations:
			return "Ace Ruminations";
		case JapRuminations:
			return "Jap Ruminations";
		case JohnRuminations:
			return "John Ruminations";
		case TextBezier:
			return "Bezier";
		case TextPolygon:
			return "Polygon";
		case TextPolyline:
			return "Polyline";
		case AdirondackChair:
			return "Adirondack Chair";
		case Camera:
			return "Camera";
		case Hats:
			return "Nine Hats";
		case Watches:
			return "Nine Watches";
		case Suitcase:
			return "Suitcase";
		case ToolbarEffects:
			return "Effects";
		case ToolbarStandard:
			return "Standard";
		case ToolbarText:
			return "Text";
		case ToolbarTools:
			return "Tools";
		case ToolsAirbrush:
			return "Airbrush";
		case Effectbrush:
			return "Effect Brush";
		case Historybrush:
			return "History Brush";
		case Brush:
			return "Paintbrush";
		case SplatterBrush:
			return "Splatter Brush";
		case AddClipArt:
			return "Add Clip Art";
		case ClipArt2:
			return "Clip Art Extra";
		case OrganizeClipArt:
			return "Organize Clip Art";
		case BurnTool:
			return "Burn Tool";
		case DodgeTool:
			return "Dodge Tool";
		case SpongeTool:
			return "Sponge Tool";
		case CornerPin:
			return "Corner Pin";
		case Liquify:
			return "Liquify";
		case MeshWarp:
			return "Mesh Warp";
		case Eraser:
			return "Eraser";
		case MagicEraser:
			return "Magic Eraser";
		case FourColorGradient:
			return "4-Color Gradient";
		case SolidColor:
			return "Color and Texture";
		case ConicalGradient:
			return "Conical Gradient";
		case Gradient:
			return "Gradient";
		case TransparencyGradient:
			return "Gradient Transparency";
		case MCGradient:
			return "Multi Color Gradient";
		case ClipArtPen:
			return "Clip Art Pen";
		case RetroPen:
			return "Retro Pen";
		case TetrisPen:
			return "Tetris Pen";
		case ColorPalettes:
			return "Color Palettes";
		case PaletteFromImage:
			return "Palette from Image";
		case PaletteSelection:
			return "Palette Selection";
		case PathAsymmetricPoint:
			return "Asymmetric";
		case PathBezier:
			return "Bezier";
		case PathCurveAfter:
			return "Curve After";
		case PathCurveBefore:
			return "Curve Before";
		case PathCuspPoint:
			return "Cusp";
		case PathFlipPolygon:
			return "Flip";
		case PathFlipHorizontalPolygon:
			return "Flip horizontal";
		case PathFlipVerticalPolygon:
			return "Flip vertical";
		case PathInsertPoint:
			return "Insert Node";
		case PathLineAfter:
			return "Line After";
		case PathLineBefore:
			return "Line Before";
		case PathMovePoint:
			return "Move Node";
		case PathPoint:
			return "Node";
		case PathOpenPath:
			return "Open Nodes";
		case PathPolygon:
			return "Polygon";
		case PathPolyline:
			return "Polyline";
		case PathRemovePoint:
			return "Remove Node";
		case PathSavePath:
			return "Save Nodes";
		case PathSymmetricPoint:
			return "Symmetric";
		case PathPolygonToBezier:
			return "Transform Polygon into Bezier";
		case BlurTool:
			return "Blur Tool";
		case ContentAwareFill:
			return "Content-Aware Fill";
		case HealingBrush:
			return "Healing Brush";
		case SharpenTool:
			return "Sharpen Tool";
		case SmudgeTool:
			return "Smudge Tool";
		case SpotHealingBrush:
			return "Spot Healing Brush";
		case D3Object:
			return "3D Object";
		case CircularShape:
			return "Circular Shape";
		case GridLines:
			return "Grid Lines";
		case MCShape:
			return "Multi Color Shape";
		case Shape1:
			return "Shape";
		case Shape:
			return "Shapes and Patterns";
		case SSNSidedShape2:
			return "2 - Points";
		case SSNSidedShape3:
			return "3 - Points";
		case SSNSidedShape4:
			return "4 - Points";
		case SSNPointedCross:
			return "N - Pointed Cross";
		case SSNPointedStar:
			return "N - Pointed Star";
		case SSNSidedPolygon:
			return "N - Sided Polygon";
		case SSSymmetricShapeToBezier:
			return "Transform into Bezier";
		case SSSymmetricShapeToPolygon:
			return "Transform into Polygon";
		case SSSymmetricShapeToSelection:
			return "Transform into Selection";
		case PWRestore:
			return "Default Values";
		case PWHelp:
			return "Help";
		case PWNavigate:
			return "Navigate";
		case PWOpacity:
			return "Opacity";
		case PWOpen:
			return "Open Effect Settings";
		case PWRandomValues:
			return "Random Values";
		case PWSave:
			return "Save Effect Settings";
		case PWSplitWindow:
			return "Split Window";
		case ViewMagnifier500:
			return "500%";
		case ViewMagnifier1000:
			return "1000%";
		case ViewMagnifier3000:
			return "3000%";
		case ViewMagnifierHide:
			return "Hide";
		case ViewToolbarEffects:
			return "Effects";
		case ViewToolbarStandard:
			return "Standard";
		case ViewToolbarText:
			return "Text";
		case ViewUnitsCentimeters:
			return "Centimeter";
		case ViewUnitsInches:
			return "Inch";
		case ViewUnitsPixels:
			return "Pixel";
		case ViewAnimationWindow:
			return "Animation";
		case ViewFitToWindow:
			return "Fit to window";
		case ViewActualSize:
			return "Zoom 100%";
		case ViewZoomIn:
			return "Zoom in";
		case ViewZoomOut:
			return "Zoom out";
		case WebCamFitToWindow:
			return "Fit to window";
		case WebCamFlash:
			return "Flash";
		case WebCamHelp:
			return "Help";
		case WebCamProperties:
			return "Properties";
		case WebCamSound:
			return "Sound";
		case WebCamZoomNormal:
			return "Zoom 100%";
		case Whisky1:
			return "Cream";
		case Whisky2:
			return "Iggy Pop";
		case Whisky3:
			return "The Animals";
		case Whisky4:
			return "The Beach Boys";
		case Whisky5:
			return "Them";
		case Whisky6:
			return "Van Morrison";
		// These four palette constants return full sentences that describe the fill mode, unlike
		// the short labels around them.
		case ColorPaletteColor:
			return "Use a color to fill the interior of a shape or an area of the image.";
		case ColorPaletteMCGradient:
			return "Use a multi color gradient to fill the interior of a shape or an area of the image.";
		case ColorPalettePattern:
			return "Use a pattern to fill the interior of a shape or an area of the image.";
		case ColorPaletteImage:
			return "Use an image to fill the interior of a shape or an area of the image.";
		case MovePaletteDown:
			return "Move palette down";
		case MovePaletteUp:
			return "Move palette up";
		case NewColorPalette:
			return "New Color Palette";
		case OpenASE:
			return "Open Adobe Swatch Exchange (ASE) file";
		case OpenColorPalettes:
			return "Open Color Palettes as XML file";
		case RandomColorPalette:
			return "Random Color Palette";
		case ReloadColorPalettes:
			return "Reload Color Palettes";
		case RemovePalette:
			return "Remove palette";
		case SaveAllColorPalettes:
			return "Save all Color Palettes as XML file";
		case SaveASE:
			return "Save as Adobe Swatch Exchange (ASE) file";
		case FrameParty0:
			return "Party - Image Colors";
		case FrameParty1:
			return "Party - Random Colors";
		case FrameParty2:
			return "Party - Two Colors";
		case FileClose2:
			return "Close";
		case LiquifyGrow:
			return "Grow";
		case LiquifyMove:
			return "Move";
		case LiquifyPushLeft:
			return "Push Left";
		case LiquifyRotate:
			return "Rotate";
		case LiquifyShrink:
			return "Shrink";
		case OICapturingImages:
			return "Capturing Images from the Computer Screen";
		case OIDragAndDrop:
			return "Drag and Drop Images";
		case OIOpeningExistingImages:
			return "Opening Existing Images";
		case OIPASFileformat:
			return "Pop Art Studio (PAS) file format";
		case SwapBGR:
			return "RGB " + '\u2192' + " BGR";
		case SwapBRG:
			return "RGB " + '\u2192' + " BRG";
		case SwapGBR:
			return "RGB " + '\u2192' + " GBR";
		case SwapGRB:
			return "RGB " + '\u2192' + " GRB";
		case SwapRBG:
			return "RGB " + '\u2192' + " RBG";
		case Adjust:
			return "Adjust";
		case AndyWarhol:
			return "Andy Warhol";
		case Animation:
			return "Animation";
		case CmdApply:
			return "Apply";
		case CmdApplyAsNewRasterLayer:
			return "Apply as new Raster Layer";
		case CmdApplyAsNewVectorLayer:
			return "Apply as new Vector Layer";
		case CmdApplyToBackground:
			return "Apply to Background";
		case CmdApplyToRaster:
			return "Apply to Raster Layer";
		case CmdPropertiesShape:
			return "Background";
		case BlackMask:
			return "BlackMask";
		case CmdCancel:
			return "Cancel";
		case Chrome:
			return "Chrome";
		case CmdConvertToRasterLayer:
			return "Convert to Raster Layer";
		case Darken:
			return "Darken";
		case Edit:
			return "Edit";
		case Effect:
			return "Effect";
		case Effects:
			return "Effects";
		case File:
			return "File";
		case Functions:
			return "Functions";
		case GettingToKnowTheProgram:
			return "Getting to know the program";
		case Help:
			return "Help";
		case HowDoI:
			return "How Do I";
		case Image:
			return "Image";
		case LayerBackground:
			return "Layer Background";
		case Layers:
			return "Layers";
		case Miscallenous:
			return "Miscallenous";
		case AnimationNewLayersVisibleInFrames:
			return "New Layers Visible in All Frames";
		case None:
			return "None";
		case Null:
			return "Null";
		case OpenFolder:
			return "Open Folder";
		case Options:
			return "Options";
		case PopArt:
			return "Pop Art";
		case PopArtBooth:
			return "Pop Art Booth";
		case Selection:
			return "Selection";
		case Shadow:
			return "Shadow";
		case ShadowProperties:
			return "Shadow Properties";
		case CmdPropertiesText:
			return "Text";
		case TextMain:
			return "Text";
		case Tools:
			return "Tools";
		case CmdPolygonToBezier:
			return "Transform Polygon into Bezier";
		case Transition:
			return "Transition";
		case View:
			return "View";
		case AbstractBackground:
			return "Abstract Background";
		case AboriginalArt:
			return "Aboriginal Art";
		case PopArtBackground:
			return "Pop Art Background";
		case Banksy:
			return "Banksy";
		case Vectorize:
			return "Vectorize Image";
		case VectorPopArt:
			return "Vector Pop Art";
		case PopArtBackground1:
			return "Pop Art Background 1";
		case PopArtBackground2:
			return "Pop Art Background 2";
		case PopArtBackground3:
			return "Pop Art Background 3";
		case TripleElvis:
			return "Triple Elvis, 1964";
		case BohemianRhapsody:
			return "Bohemian Rhapsody";
		// Unlisted constants get an empty label rather than their enum name, so callers that
		// display the result can show a blank entry.
		default:
			return "";
		}
	}

	/**
	 * Identifies the effect. getName and the is-predicates read this field. A filter left at None
	 * is treated as no effect by GetFilter, which never builds one.
	 */
	public EffectType effectType = EffectType.None;
	/**
	 * Serialized as the second field of getParameters and restored by setParameters. GetFilter
	 * does not copy its own extraInfo argument into this field; it only passes it to the TextTool
	 * constructor.
	 */
	public int extraInfo = 0;

    /**
     * Written first by getParameters and read back first by setParameters. Nothing in this class
     * uses the value in any calculation.
     */
    public int parameterScale = INITIAL_PARAMETER_SCALE;

    /**
     * The value parameterScale starts at. Because this is a compile-time constant, the field
     * initializer above can refer to it before its declaration.
     */
    public static final int INITIAL_PARAMETER_SCALE = 1000;

	/**
	 * Used both to join fields in getParameters and to split them in setParameters. String.split
	 * treats the argument as a regular expression, and a comma has no special meaning there, so it
	 * matches literally.
	 */
	public static final String SEPARATOR = ",";
	/**
	 * Stands in for commas inside string parameters, so that a comma in user text is not read as a
	 * field boundary. replace works on literal text, so the brackets are not treated as pattern
	 * syntax. Text that already contains this exact token is turned into a comma when it is read
	 * back.
	 */
	public static final String ESCAPE_SEPARATOR = "[<COMMA>]";
	/**
	 * Marks a slot that is null or a string parameter that is empty. On reading, the marker leaves
	 * the slot's current value unchanged, so an empty string does not survive a save and restore;
	 * the slot keeps whatever it held before.
	 */
	public static final String PAR_NULL = "[<NULL>]";

    //-----------------------------------------------------------------------------------------------------------------
	// Parameter array sizes
	//
	public static final int MAX_INTPAR = 20, MAX_BOOLPAR = 20, MAX_COLORPAR = 10, MAX_LISTPAR = 2, MAX_STRINGPAR = 1;

	//-----------------------------------------------------------------------------------------------------------------
	// Filter parameters
	//
	public IntParameter intPar[] = new IntParameter[MAX_INTPAR];
	/**
	 * The slot arrays have fixed lengths. Serialization writes one field per array position,
	 * whether or not the slot is filled, so every parameter string holds 2 + 20 + 20 + 10 + 2 + 1
	 * = 55 fields before the palette. Changing any MAX_ constant changes that layout, and
	 * previously saved strings will then be read at the wrong positions.
	 */
	public BoolParameter boolPar[] = new BoolParameter[MAX_BOOLPAR];
	public ColorParameter colorPar[] = new ColorParameter[MAX_COLORPAR];
	public ListParameter listPar[] = new ListParameter[MAX_LISTPAR];
	public StringParameter stringPar[] = new StringParameter[MAX_STRINGPAR];

	/**
	 * A null array means the filter has no palette. When it is set, getColorPalette,
	 * setColorPalette, RandomValues and the serializers call methods on each entry without a null
	 * check, so every entry must be filled.
	 */
	public ColorParameter colorPalette[] = null;

	// palette is left out of random values when set
	public boolean hidePalette = false;

	/**
	 * Optional hint text. hasTip treats null and empty text the same way.
	 */
	public String tip = null;
    public boolean hasTip() {
        return tip != null && tip.length() > 0;
    }

	/**
	 * getCategory and setCategory in this class neither read nor write this field. A subclass that
	 * wants it kept in sync has to do that itself.
	 */
	public int categoryIndex = -1;

	/**
	 * In this class the result is always 0. Subclasses with categories override it.
	 */
	public int getCategory() {
		return 0;
	}

	/**
	 * A no-op in this class, so the argument is discarded unless a subclass overrides this method.
	 */
	public void setCategory(int categoryIndex) {
	}

	/**
	 * In this class the result is always 0, and setShapeType does not store anything.
	 */
	public int getShapeType() {
		return 0;
	}

	public void setShapeType(int shapetype) {
	}

	/**
	 * One unseeded generator per instance. random, RandomValues and the setRandom helpers all draw
	 * from it, so two filters produce independent sequences and results are not repeatable between
	 * runs.
	 */
	protected Random rand = new Random();

	// probability: 0 <= p <= 100 (%)
	protected boolean random(int p) {
		// nextInt(100) yields 0 to 99, so p = 0 never succeeds, p = 100 always succeeds, and p =
		// 30 succeeds for 30 of the 100 possible values.
		return rand.nextInt(100) < p;
	}

	/**
	 * Goes through Name, not AndroidName, so the overlay variants show their shared label.
	 */
	public String getName() {
		return Name(effectType);
	}

	/**
	 * Returns a new array of palette values, or null when there is no palette. A count of zero or
	 * less means the whole palette; a larger count is capped at the palette size. With a
	 * five-entry palette, count 3 returns three values and count 8 returns five.
	 */
	public int[] getColorPalette(int count) {
		int[] p = null;
		if (colorPalette != null) {
			int n = colorPalette.length;
			if (count > 0) {
				n = Math.min(n, count);
			}
			p = new int[n];
			for (int i = 0; i < n; i++) {
				p[i] = colorPalette[i].getValue();
			}
		}
		return p;
	}

	/**
	 * Copies values position by position up to the shorter of the two lengths. Entries beyond that
	 * keep their old values, and extra input colors are dropped. When there is no palette, nothing
	 * is read, so colors may then be null; otherwise it must not be.
	 */
	public void setColorPalette(int[] colors) {
		if (colorPalette != null) {
			int len = Math.min(colorPalette.length, colors.length);
			for (int i = 0; i < len; i++) {
				colorPalette[i].setValue(colors[i]);
			}
		}
	}

	/**
	 * Hook for resizing size-dependent parameters to an image. It does nothing in this class.
	 */
	public void scaleParameters(int width, int height) {
	}

	/**
	 * Randomizes every filled slot except threshold ints, which keep their value. Bools get a coin
	 * flip, colors and palette entries get PMS.RandomColor(rand), and ints and lists get a value
	 * within their own min and max. String parameters are left unchanged. The palette is skipped
	 * when hidePalette is set.
	 */
	public void RandomValues(boolean mainActivity) {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null) {
				// Threshold parameters are excluded so that a random pass keeps the threshold the
				// user chose; setThresholdParameter is the way to change it.
				if (!intPar[i].isThreshold()) {
					setRandomInt(i);
				}
			}
		}
		for (int i = 0; i < boolPar.length; i++) {
			if (boolPar[i] != null) {
				boolPar[i].value = rand.nextBoolean();
			}
		}
		for (int i = 0; i < colorPar.length; i++) {
			if (colorPar[i] != null) {
				colorPar[i].setValue(PMS.RandomColor(rand));
			}
		}
		for (int i = 0; i < listPar.length; i++) {
			if (listPar[i] != null) {
				setRandomList(i);
			}
		}
		// hidePalette only affects this method. hasParameters and the serializers still include
		// the palette.
		if (colorPalette != null && !hidePalette) {
			for (int i = 0; i < colorPalette.length; i++) {
				colorPalette[i].setValue(PMS.RandomColor(rand));
			}
		}
	}

	// set randomly intPar(i) to its allowed range
	protected void setRandomInt(int i) {
		// Picks uniformly from min to max, with both ends included. For min 10 and max 20,
		// nextInt(11) gives 0 to 10, so the result is 10 to 20. If max is below min, nextInt
		// receives zero or a negative bound and throws IllegalArgumentException.
		if (intPar[i] != null) {
			int min = intPar[i].min;
			intPar[i].setValue(min + rand.nextInt(intPar[i].max - min + 1));
		}
	}

	// set randomly intPar(i) to range from to to
	protected void setRandomInt(int i, int from, int to) {
		// Requires to to be strictly greater than from, so equal bounds leave the slot unchanged.
		// For 3 and 7 the result is 3 to 7, inclusive. The range is not checked against the slot's
		// own min and max here.
		if (to > from && intPar[i] != null) {
			intPar[i].setValue(from + rand.nextInt(to - from + 1));
		}
	}

	// set randomly listPar(i) to its allowed range
	protected void setRandomList(int i) {
		// Same inclusive pick as setRandomInt, using the list slot's own min and max.
		if (listPar[i] != null) {
			int min = listPar[i].min;
			listPar[i].setValue(min + rand.nextInt(listPar[i].max - min + 1));
		}
	}

	// set randomly listPar(i) to range from to to
	protected void setRandomList(int i, int from, int to) {
		// Same as the ranged int version. Equal or reversed bounds leave the list choice
		// unchanged.
		if (to > from && listPar[i] != null) {
			listPar[i].setValue(from + rand.nextInt(to - from + 1));
		}
	}

	/**
	 * Returns true as soon as one filled slot is not hidden. Otherwise the result depends only on
	 * the palette: a non-empty palette counts even though palette entries have no hide flag, and
	 * an empty palette array gives false.
	 */
	public boolean hasParameters() {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null && !intPar[i].hide) {
				return true;
			}
		}
		for (int i = 0; i < boolPar.length; i++) {
			if (boolPar[i] != null && !boolPar[i].hide) {
				return true;
			}
		}
		for (int i = 0; i < colorPar.length; i++) {
			if (colorPar[i] != null && !colorPar[i].hide) {
				return true;
			}
		}
		for (int i = 0; i < listPar.length; i++) {
			if (listPar[i] != null && !listPar[i].hide) {
				return true;
			}
		}
		for (int i = 0; i < stringPar.length; i++) {
			if (stringPar[i] != null && !stringPar[i].hide) {
				return true;
			}
		}
		return colorPalette != null && colorPalette.length > 0;
	}

	/**
	 * Builds the string in a fixed order: parameterScale, extraInfo, then the 20 int, 20 bool, 10
	 * color, 2 list and 1 string fields, then any palette values. Every field, including the last,
	 * is followed by a comma. With only intPar[0] filled, at 5, the string starts
	 * "1000,0,5,[<NULL>]," and continues with markers.
	 */
	public String getParameters() {
		String s = parameterScale + SEPARATOR + extraInfo + SEPARATOR;
		for (int i = 0; i < intPar.length; i++) {
			s += (intPar[i] == null ? PAR_NULL : intPar[i].getValue()) + SEPARATOR;
		}
		for (int i = 0; i < boolPar.length; i++) {
			// Booleans are written as "true" or "false", which Boolean.parseBoolean reads back.
			s += (boolPar[i] == null ? PAR_NULL : boolPar[i].value) + SEPARATOR;
		}
		for (int i = 0; i < colorPar.length; i++) {
			// A color with its high bit set is written as a negative number, and Integer.parseInt
			// reads that back unchanged.
			s += (colorPar[i] == null ? PAR_NULL : colorPar[i].getValue()) + SEPARATOR;
		}
		for (int i = 0; i < listPar.length; i++) {
			s += (listPar[i] == null ? PAR_NULL : listPar[i].getValue()) + SEPARATOR;
		}
		for (int i = 0; i < stringPar.length; i++) {
			// Commas in the text are escaped so that splitting cannot cut the string apart, and
			// empty text is written as the null marker.
			s += (stringPar[i] == null || stringPar[i].getValue().length() == 0 ? PAR_NULL
					: stringPar[i].getValue().replace(SEPARATOR, ESCAPE_SEPARATOR)) + SEPARATOR;
		}
		// Palette values are written with no count and no null markers. The reader therefore needs
		// a palette of the same length to line the fields up.
		if (colorPalette != null) {
			for (int i = 0; i < colorPalette.length; i++) {
				s += colorPalette[i].getValue() + SEPARATOR;
			}
		}
		return s;
	}

	/**
	 * Returns 0 for null or empty input, without touching any slot. The trailing comma written by
	 * getParameters leaves a trailing empty string, which split drops, so the field count matches
	 * exactly.
	 */
	public int setParameters(String parameters) {
		if (parameters == null || parameters.length() == 0) {
			return 0;
		}
		return setParameters(parameters.split(SEPARATOR), 0);
	}

	/**
	 * Reads fields starting at index k and returns the index just past the last field consumed.
	 * This lets several filters be restored one after another from one array. Starting at 0
	 * without a palette, it returns 55; with a three-color palette, it returns 58. A short array
	 * throws ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
	 * Either exception can leave the earlier slots already changed.
	 */
	public int setParameters(String[] par, int k) {
		// An index already at or past the end means there is nothing left to read, so 0 is
		// returned, and not k.
		if (par == null || k >= par.length) {
			return 0;
		}
		// The header fields are parsed without checking for the null marker, so they must be plain
		// integers.
		parameterScale = Integer.parseInt(par[k++]);
		extraInfo = Integer.parseInt(par[k++]);
		for (int i = 0; i < intPar.length; i++) {
			// The index still advances for a null slot or a marker, so later fields stay at the
			// positions getParameters wrote them to.
			if (intPar[i] != null && !par[k].equals(PAR_NULL)) {
				intPar[i].setValue(Integer.parseInt(par[k]));
			}
			k++;
		}
		for (int i = 0; i < boolPar.length; i++) {
			if (boolPar[i] != null && !par[k].equals(PAR_NULL)) {
				boolPar[i].value = Boolean.parseBoolean(par[k]);
			}
			k++;
		}
		for (int i = 0; i < colorPar.length; i++) {
			if (colorPar[i] != null && !par[k].equals(PAR_NULL)) {
				colorPar[i].setValue(Integer.parseInt(par[k]));
			}
			k++;
		}
		for (int i = 0; i < listPar.length; i++) {
			if (listPar[i] != null && !par[k].equals(PAR_NULL)) {
				listPar[i].setValue(Integer.parseInt(par[k]));
			}
			k++;
		}
		for (int i = 0; i < stringPar.length; i++) {
			if (stringPar[i] != null && !par[k].equals(PAR_NULL)) {
				// Reverses the escaping, turning each escape token back into a comma.
				stringPar[i].setValue(par[k].replace(ESCAPE_SEPARATOR, SEPARATOR));
			}
			k++;
		}
		if (colorPalette != null) {
			for (int i = 0; i < colorPalette.length; i++) {
				// Palette fields are also accepted as the null marker here, although getParameters
				// never writes one for them.
				if (i < colorPalette.length && !par[k].equals(PAR_NULL)) {
					colorPalette[i].setValue(Integer.parseInt(par[k]));
				}
				k++;
			}
		}
		// k now points at the first unread field, or at the array length if everything was
		// consumed.
		return k;
	}

	/**
	 * Returns the value of the first int slot flagged as a threshold, or v unchanged if there is
	 * none. For example, passing 128 with no threshold slot gives 128; with a threshold slot
	 * holding 90, it gives 90.
	 */
	public int getThresholdParameter(int v) {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null && intPar[i].isThreshold()) {
				v = intPar[i].getValue();
				break;
			}
		}
		return v;
	}
	/**
	 * Writes to every threshold slot, while the getter reads only the first one. With several
	 * threshold slots, a set followed by a get still returns v.
	 */
	public void setThresholdParameter(int v) {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null && intPar[i].isThreshold()) {
				intPar[i].setValue(v);
			}
		}
	}

	/**
	 * Same lookup as getThresholdParameter, for slots flagged as contrast. The default v comes
	 * back when no slot matches.
	 */
	public int getContrastParameter(int v) {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null && intPar[i].isContrast()) {
				v = intPar[i].getValue();
				break;
			}
		}
		return v;
	}
	/**
	 * Sets every contrast slot to v.
	 */
	public void setContrastParameter(int v) {
		for (int i = 0; i < intPar.length; i++) {
			if (intPar[i] != null && intPar[i].isContrast()) {
				intPar[i].setValue(v);
			}
		}
	}

	/**
	 * Passes a null Context. Only TextTool receives the context, so text types built through this
	 * overload get null for it.
	 */
	public static Filter GetFilter(EffectType effectType, int extraInfo, Bitmap bitmap) {

		return GetFilter(null, effectType, extraInfo, bitmap);
	}

	/**
	 * Maps a constant to a new concrete filter. The if-chain is tried first, then the switch, and
	 * the first match wins. The bitmap argument is not passed to any constructor. The result is
	 * null for None, for any constant no branch names, and whenever a constructor throws an
	 * Exception, because filter is then never assigned.
	 */
	public static Filter GetFilter(Context context, EffectType effectType, int extraInfo, Bitmap bitmap) {

		Filter filter = null;
		// None is rejected before anything is allocated.
		if (effectType == EffectType.None) {
			return filter;
		}
		// Exceptions thrown by any constructor below are caught, so callers have to check the
		// result for null instead of catching.
		try {
			// The if-chain is tried before the switch. A constant named both here and in a case
			// below is built by the branch here.
			if (effectType == EffectType.CanvasSize) {
				filter = new CanvasSize();
			} else if (effectType == EffectType.DropShadow) {
				filter = new DropShadow();
			} else if (effectType == EffectType.FileInsert) {
				filter = new FileInsert(effectType);
			} else if (effectType == EffectType.FileNew) {
				filter = new FileNew();
			} else if (effectType == EffectType.Holga1Right) {
				// The Right variants are built by Holga and the Left variants by Holga2. The
				// constant is passed in so the class can tell which variant it is.
				filter = new Holga(effectType);
			} else if (effectType == EffectType.Holga2Right) {
				filter = new Holga(effectType);
			} else if (effectType == EffectType.Holga1Left) {
				filter = new Holga2(effectType);
			} else if (effectType == EffectType.Holga2Left) {
				filter = new Holga2(effectType);
			} else if (effectType == EffectType.Mondriaan) {
				filter = new Mondriaan();
			} else if (effectType == EffectType.OilPainting) {
				filter = new OilPainting();
			} else if (effectType == EffectType.OutsideFrame) {
				filter = new OutsideFrame();
			} else if (effectType == EffectType.Psychedelic) {
				filter = new Psychedelic();
			} else if (effectType == EffectType.Resize) {
				filter = new Resize();
			} else if (effectType == EffectType.Selection) {
				// Selection is created from the unqualified name; there is no import for it in
				// this file.
				filter = new Selection();
			} else if (effectType == EffectType.Sticker) {
				filter = new FileInsert(effectType);
			} else if (effectType == EffectType.UrbanInk) {
				filter = new UrbanInk();
			} else if (effectType == EffectType.Vignette) {
				filter = new Vignette();
			}

            else if (effectType == EffectType.ShapeShadow) {
                 // The shape constructors receive the shared Globals.srcImg as it is at the moment
                 // of the call, not any argument of this method.
                 filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.ShapeOutline) {
                filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.ShapeOutlineTool) {
                filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.ShapeD3Effect) {
                filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.ShapeGlowEffect) {
                filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.Shape) {
                filter = new Shape(effectType, Globals.srcImg);
            }
            else if (effectType == EffectType.Shape1) {
                filter = new Shape(effectType, Globals.srcImg);
            }

            else if (effectType == EffectType.FlipHorizontal) {
                // Both flip directions share the RotateFlip class, which is told which one to do
                // by the constant. Rotate90, Rotate180 and Rotate270 are not handled on this
                // chain.
                filter = new RotateFlip(effectType);
            }
            else if (effectType == EffectType.FlipVertical) {
                filter = new RotateFlip(effectType);
            }

            else if (effectType == EffectType.Text) {
                // Text types pass both the caller's context and its extraInfo, along with the
                // shared source image.
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextStyle) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextOutline) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextShadow) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextGlowEffect) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextArt) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextOutlineTool) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextD3Effect) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.TextGlowEffect) {
                filter = new TextTool(context, effectType, Globals.srcImg, extraInfo);
            }
            else if (effectType == EffectType.ConicalGradient) {
                // The gradient constants map to three classes: ConicalGradient, FourColorGradient,
                // and Gradient, which takes the constant so one class can serve several kinds.
                filter = new ConicalGradient();
            }
            else if (effectType == EffectType.FourColorGradient) {
                filter = new FourColorGradient();
            }
            else if (effectType == EffectType.Gradient) {
                filter = new Gradient(effectType);
            }
            else if (effectType == EffectType.MCGradient) {
                filter = new Gradient(effectType);
            }
            else if (effectType == EffectType.MCGradientColorize) {
                filter = new Gradient(effectType);
            }
            else if (effectType == EffectType.Colorize) {
                filter = new Colorize();
            }
            else if (effectType == EffectType.RadialGradient) {
                filter = new Gradient(effectType);
            }
            else {
                // Only constants not caught by the chain above reach this switch. ClipArtShadow,
                // for example, gets a Gradient here, and SpeechBubble or Rotate180 get a
                // RotateByAngle. Rotate90 has no case, so it yields null.
                switch (effectType) {
                    case ClipArt1:
                    case ClipArtD3Effect:
                    case TextD3Effect:
                    case ShapeD3Effect:
                    case ClipArtGlowEffect:
                    case TextGlowEffect:
                    case ShapeGlowEffect:
                    case ClipArtOutline:
                    case TextOutline:
                    case ShapeOutline:
                    case ClipArtOutlineTool:
                    case TextOutlineTool:
                    case ShapeOutlineTool:
                    case ClipArtShadow:
                    case TextShadow:
                    case ShapeShadow:
                    case TextStyle:
                    case Text:
                    case MCGradient:
                    case Shape1:
                        filter = new Gradient(effectType);
                        break;

                    case SpeechBubbleOutline:
                    case SpeechBubbleShadow:
                    case ClipArtBackground:
                    case RadialGradient:
                    case SpeechBubble:
                    case ValentineStripes:
                    case ToolsMagicPen:
                    case MCGradientColorize:
                    case FlipHorizontal:
                    case FlipVertical:
                    case Rotate180:
                    case Rotate270:
                    case RotateByAngle:
                    case Gradient:
                        filter = new RotateByAngle();
                        break;

                    // Every other constant leaves filter null, including many effect-brush entries
                    // such as Clouds. getBrushFilter and getBrushBitmap then return null for them.
                    default:
                        break;
                }
            }
        }
		catch (Exception e) {
		    e.getMessage();
		}
		// Null here is the normal result for unsupported constants, not only for failures.
		return filter;
	}

	/**
	 * True only for the ten constants listed, all from the pop-art group. Other constants from the
	 * same group, such as Sachiko1, are not included.
	 */
	public boolean isWarholFilter() {
		return effectType == EffectType.Che || effectType == EffectType.CocaCola || effectType == EffectType.Coupe
				|| effectType == EffectType.DollarSign || effectType == EffectType.Mao
				|| effectType == EffectType.Marilyn || effectType == EffectType.Mercedes
				|| effectType == EffectType.SelfPortrait1 || effectType == EffectType.SelfPortrait2
				|| effectType == EffectType.TenMarilyns;
	}

	/**
	 * Delegates to the static form so the same rule applies to instances and to bare constants.
	 */
	public boolean isBrush() {
		return IsBrush(this.effectType);
	}

	/**
	 * Exactly five constants count as brushes. IsPath builds on this set, so adding a brush here
	 * also makes it a path.
	 */
	public static boolean IsBrush(EffectType type) {
		return type == EffectType.Brush || type == EffectType.Effectbrush
				|| type == EffectType.ColorAccent || type == EffectType.Eraser
				|| type == EffectType.ToolsMagicPen;
	}

	public boolean isPath() {
		return IsPath(this.effectType);
	}

	/**
	 * A path is any brush plus Pencil, Line, Polyline and Polygon.
	 */
	public static boolean IsPath(EffectType type) {
		return IsBrush(type) || type == EffectType.Pencil || type == EffectType.Line
				|| type == EffectType.Polyline || type == EffectType.Polygon;
	}

	public boolean isText() {
		return IsText(this.effectType);
	}
	public boolean isSpeechBubble() {
		return IsSpeechBubble(this.effectType);
	}
	public boolean isClipArt() {
		return IsClipArt(this.effectType);
	}
	public boolean isShape() {
		return IsShape(this.effectType);
	}

	/**
	 * Seven text constants count. TextArt is not one of them, even though GetFilter builds a
	 * TextTool for it.
	 */
	public static boolean IsText(EffectType type) {
		return type == EffectType.Text || type == EffectType.TextStyle || type == EffectType.TextOutline
				|| type == EffectType.TextShadow || type == EffectType.TextOutlineTool
				|| type == EffectType.TextD3Effect || type == EffectType.TextGlowEffect;
	}

	/**
	 * The three speech bubble constants. Plain SpeechBubble is included along with its outline and
	 * shadow variants.
	 */
	public static boolean IsSpeechBubble(EffectType type) {
		return type == EffectType.SpeechBubble
				|| type == EffectType.SpeechBubbleOutline
				|| type == EffectType.SpeechBubbleShadow;
	}

	/**
	 * Six clip-art constants count. ClipArtBackground and ClipArt2 are not included.
	 */
	public static boolean IsClipArt(EffectType type) {
		return type == EffectType.ClipArt1
				|| type == EffectType.ClipArtD3Effect
				|| type == EffectType.ClipArtGlowEffect
				|| type == EffectType.ClipArtOutline
				|| type == EffectType.ClipArtOutlineTool
				|| type == EffectType.ClipArtShadow;
	}

	/**
	 * Six shape constants count. The plain Shape constant is not among them, although GetFilter
	 * builds a Shape filter for it.
	 */
	public static boolean IsShape(EffectType type) {
		return type == EffectType.Shape1
				|| type == EffectType.ShapeD3Effect
				|| type == EffectType.ShapeGlowEffect
				|| type == EffectType.ShapeOutline
				|| type == EffectType.ShapeOutlineTool
				|| type == EffectType.ShapeShadow;
	}

	// effects available for the effect brush
	protected EffectType brushTypes[] = {
			EffectType.FourColorGradient,
			EffectType.BrooklynBridge1,
			EffectType.BrooklynBridge2,
			EffectType.BrooklynBridge3,
			EffectType.Checkerboard,
			EffectType.Circles,
			EffectType.ClipArtBackground,
			EffectType.ClipArt2,
			EffectType.Clouds,
			EffectType.CocaCola2,
			EffectType.ColoredCircles,
			EffectType.Colorize,
			EffectType.ConicalGradient,
			EffectType.Curls,
			EffectType.Dots,
			EffectType.EdgePreservingBlur,
			EffectType.Emboss,
			EffectType.Extrude,
			EffectType.ImageFill,
			EffectType.Fifties,
			EffectType.Fire,
			EffectType.FrostedGlass,
			EffectType.GaussianBlur,
			EffectType.Glass,
			EffectType.Glow,
			EffectType.Gradient,
			EffectType.MCGradientColorize,
			EffectType.Grayscale,
			EffectType.Guns,
			EffectType.Holga1Right,
			EffectType.Holga1Left,
			EffectType.Holga2Right,
			EffectType.Holga2Left,
			EffectType.Honeycomb,
			EffectType.InsideOut,
			EffectType.Invert,
			EffectType.InvertLuminance,
			EffectType.Martini,
			EffectType.Mirror,
			EffectType.Mondriaan,
			EffectType.MondriaanMosaic,
			EffectType.MotionBlur,
			EffectType.MCGradient,
			EffectType.NeonGlow,
			EffectType.OilPainting,
			EffectType.OpArt,
			EffectType.Pixelate,
			EffectType.PolarInversion,
			EffectType.PopArtGirls,
			EffectType.Posterize,
			EffectType.Psychedelic,
			EffectType.RadialGradient,
			EffectType.RandomSizedDots,
			EffectType.Rays,
			EffectType.ReliefMap,
			EffectType.RetroPopCircles1,
			EffectType.Ripple,
			EffectType.RotateColors,
			EffectType.Galatea,
			EffectType.Sachiko1,
			EffectType.Sachiko2,
			EffectType.Sand,
			EffectType.SandsOfTime,
			EffectType.Sepia,
			EffectType.Sharpen,
			EffectType.Shatter,
			EffectType.SlidingPuzzle,
			EffectType.Snow,
			EffectType.Solarize,
			EffectType.SpeedSkater1,
			EffectType.SpinBlur,
			EffectType.Stars,
			EffectType.Stripes,
			EffectType.Swirl,
			EffectType.TechnoDots,
			EffectType.Threshold,
			EffectType.TimeWarp,
			EffectType.Twist,
			EffectType.UrbanInk,
			EffectType.ValentineStripes,
			EffectType.Vignette,
			EffectType.WaterDrops,
			EffectType.WovenPhoto,
			EffectType.YesWeCan,
			EffectType.ZoomBlur
	};

	/**
	 * Finds a constant's position in brushTypes, and the positions are what the brush selector
	 * stores. A constant not in the list also returns 0, which is FourColorGradient's index, so a
	 * missing type cannot be told apart from the first entry.
	 */
	protected int getEffectIndex(EffectType et) {
		for (int i = 0; i < brushTypes.length; i++) {
			if (brushTypes[i] == et) {
				return i;
			}
		}
		// Falling back to 0 keeps the index valid for getBrushType and getBrushFilter.
		return 0;
	}

	protected String[] brushNames(boolean canBeTransparent) {
		// The names line up index for index with brushTypes. When the brush can be transparent,
		// one extra slot is added at the end.
		String[] names = new String[(canBeTransparent ? 1 : 0) + brushTypes.length];
		for (int i = 0; i < brushTypes.length; i++) {
			names[i] = Name(brushTypes[i]);
		}
		if (canBeTransparent) {
			// With the 84 entries in brushTypes, "Transparent" lands at index 84. getBrushType(84)
			// then returns None and getBrushFilter(84) returns null, which is how the transparent
			// choice is told apart from the others.
			names[names.length - 1] = "Transparent";
		}
		return names;
	}

	public EffectType getBrushType(int i) {
		// Out-of-range indexes, including the transparent slot, give None rather than throwing.
		return (i < 0 || i >= brushTypes.length) ? EffectType.None : brushTypes[i];
	}

	public Filter getBrushFilter(int effectIndex) {
		if (effectIndex < 0 || effectIndex >= brushTypes.length) {
			return null;
		}
		// Builds a fresh filter on each call, with no context, extraInfo 0 and no bitmap. Brush
		// entries that GetFilter does not support come back as null.
		return GetFilter(brushTypes[effectIndex], 0, null);
	}

	/**
	 * Runs the chosen brush effect over the whole source image and returns the filtered bitmap. It
	 * returns null when the index is out of range, when the effect has no filter, or when there is
	 * no source image.
	 */
	public Bitmap getBrushBitmap(int effectIndex, Bitmap srcImg) {
		Filter f = getBrushFilter(effectIndex);
		if (f == null || srcImg == null) {
			return null;
		}
		if (f.effectType == EffectType.GaussianBlur) {
			// The blur radius grows with the image size and never drops below 5. An 800 by 600
			// image gives (800 + 600) / 40 = 35, while a 100 by 80 image gives 180 / 40 = 4, which
			// is raised to 5. The code assumes intPar[0] is filled for this type.
			f.intPar[0].setValue(Math.max(5, (srcImg.getWidth() + srcImg.getHeight()) / 40));
		}
		return f.Apply(srcImg);
	}

	protected int[] copyPix(final int[] srcPix) {
		if (srcPix == null) {
			return null;
		}
		// Returns a new array of the same length, so changes to the copy do not reach srcPix. Null
		// input gives null.
		final int[] dstPix = new int[srcPix.length];
		for (int i = 0; i < srcPix.length; i++) {
			dstPix[i] = srcPix[i];
		}
		return dstPix;
	}

	/**
	 * The hook subclasses override, which gets ARGB pixels in row order, width times height of
	 * them. Apply(Bitmap) accepts three kinds of return value. A full array is the new image. An
	 * array of length one is an opacity percentage: the input array, changed in place, is blended
	 * over the source. Null means the input array itself, changed in place, is the result. The
	 * null returned here means the base class produces an unchanged copy.
	 */
	public int[] Apply(int[] dstPix, int width, int height) {
		return null;
	}

	/**
	 * Converts the bitmap to pixels, calls the int-array Apply, and turns its result into a new
	 * ARGB_8888 bitmap. Null input gives null, and any Exception during unpacking or filtering
	 * also gives null. The source bitmap is only read or cloned, never written.
	 */
	public Bitmap Apply(Bitmap srcImg) {
		Bitmap dstImg;
		if (srcImg == null)
			return null;
		int[] pix;
		int width;
		int height;
		try {
			width = srcImg.getWidth();
			height = srcImg.getHeight();
			// One int per pixel, so the array length is width times height.
			pix = new int[width * height];
			// The stride equals the width, so pixel (x, y) is at index y * width + x. Every index
			// calculation in the subclasses relies on this.
			srcImg.getPixels(pix, 0, width, 0, 0, width, height);
			// Subclasses may change pix in place; the branches below depend on that.
			int[] opix = Apply(pix, width, height);
			if (opix != null) {
				// a single value is an opacity percentage for drawing the filtered pixels over the source
				if (opix.length == 1 && width * height > 1) {
				    Log.e("GGGGGGGGGGGG", "..............");

					// The opacity branch needs at least two pixels, so a 1 by 1 image's single
					// result pixel is not mistaken for a percentage. The pixels the subclass
					// changed in place are drawn over a copy of the source with paint alpha
					// percent * 255 / 100. For example, 40 gives 102.
					dstImg = MyImage.Clone(srcImg);
					// createBitmap copies the int array into a new bitmap, so this is the same
					// layout as the source, just drawn as a layer.
					Bitmap pixImg = Bitmap.createBitmap(pix, width, height, Bitmap.Config.ARGB_8888);
					Paint paint = new Paint();
					// A percentage over 100 gives an alpha above 255, which is outside the 0 to
					// 255 range that Paint.setAlpha expects.
					paint.setAlpha(opix[0] * 255 / 100);
					Canvas canvas = new Canvas(dstImg);
					canvas.drawBitmap(pixImg, 0, 0, paint);
					// The temporary layer is only needed for this one draw, so its pixel memory is
					// freed right away.
					pixImg.recycle();
				} else {
                    Log.e("oooooooooooooooooooooo", "..............");

					// A returned array shorter than width times height makes setPixels throw. The
					// catch below turns that into a null result.
					dstImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					// The source bitmap's configuration is not carried over here: the result is
					// always ARGB_8888.
					dstImg.setPixels(opix, 0, width, 0, 0, width, height);
				}
				return dstImg;
			}
            // When the subclass returns null, the result is built from pix after the try, which
            // holds any changes made in place.
            dstImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		} catch (Exception e) {
			// A failure anywhere in the unpacking or filtering step gives null instead of a
			// partial bitmap.
			return null;
		}

		try {
			// If this copy throws, the exception is swallowed and the blank bitmap created above
			// is returned as it is.
			dstImg.setPixels(pix, 0, width, 0, 0, width, height);
            Log.e("ppppppppppppppppp", "..............");
		} catch (Exception e) {
		}
		// When the subclass returned null, this is a copy of its in-place pixels; for the base
		// class it is a copy of the source.
		return dstImg;
	}

	/**
	 * Same flow as Apply, but the image is mirrored horizontally before filtering, and every
	 * result is mirrored back.
	 */
	public Bitmap ApplyLeft(Bitmap srcImg) {
		Bitmap dstImg;
		if (srcImg == null)
			return null;
		int[] pix;
		int width;
		int height;
		try {

		    // The mirrored copy is what the filter sees. This lets an effect that only works
		    // toward one side be applied toward the other side.
		    Bitmap img = MainActivity.flipHorizontally(srcImg);

			width = img.getWidth();
			height = img.getHeight();
			pix = new int[width * height];
			img.getPixels(pix, 0, width, 0, 0, width, height);
			int[] opix = Apply(pix, width, height);
			if (opix != null) {
				// The same opacity rule as in Apply, with the blend done on the mirrored copy.
				if (opix.length == 1 && width * height > 1) {
                    Log.e("GGGGGGGGGGGG", "..............");

					// The clone is taken from the mirrored image, not from srcImg, so that both
					// layers share one orientation before the final flip.
					dstImg = MyImage.Clone(img);
					Bitmap pixImg = Bitmap.createBitmap(pix, width, height, Bitmap.Config.ARGB_8888);
					Paint paint = new Paint();
					paint.setAlpha(opix[0] * 255 / 100);
					Canvas canvas = new Canvas(dstImg);
					canvas.drawBitmap(pixImg, 0, 0, paint);
					pixImg.recycle();
				} else {
                    Log.e("oooooooooooooooooooooo", "..............");

					dstImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					dstImg.setPixels(opix, 0, width, 0, 0, width, height);
				}
				// Each return path flips the result back, so the output has the orientation of the
				// input.
				return MainActivity.flipHorizontally(dstImg);
			}
			// As in Apply, a null result falls back to the pixels the filter changed in place.
			dstImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		} catch (Exception e) {
			return null;
		}

		try {
			dstImg.setPixels(pix, 0, width, 0, 0, width, height);
            Log.e("ppppppppppppppppp", "..............");
		} catch (Exception e) {
		}
		// The fallback result is also flipped back, so it matches the orientation of the other
		// return.
		return MainActivity.flipHorizontally(dstImg);
	}

	/**
	 * Copies alpha from canvasBitmap into retBitmap wherever the canvas pixel is not fully opaque,
	 * and leaves retBitmap's own alpha where the canvas is opaque. Color channels are never
	 * changed. Nothing happens when the canvas has no alpha or the sizes differ, and any Exception
	 * is swallowed.
	 */
	protected void copyAlpha(Bitmap canvasBitmap, Bitmap retBitmap) {
		// copy the translucent alpha values of canvasBitmap into retBitmap
		try {
			// A bitmap without an alpha channel has nothing translucent to copy, so the loop is
			// skipped.
			if (canvasBitmap.hasAlpha()) {
				int w = canvasBitmap.getWidth();
				int h = canvasBitmap.getHeight();
				// Both images must have the same dimensions, because each pixel is matched by its
				// (x, y) position.
				if (w == retBitmap.getWidth() && h == retBitmap.getHeight()) {
					int[] pix = new int[w * h];
					retBitmap.getPixels(pix, 0, w, 0, 0, w, h);
					for (int y = 0; y < h; y++) {
						for (int x = 0; x < w; x++) {
							// ~0xffffff is 0xFF000000, so this keeps only the alpha byte, still in
							// its top position.
							int pixAlpha = canvasBitmap.getPixel(x, y) & ~0xffffff;
							// The unsigned shift turns an alpha of 0xFF into 255 and not -1, so
							// only partly or fully transparent pixels pass.
							if ((pixAlpha >>> 24) < 255) {
								// For example, a canvas alpha of 0x80 and a result pixel of
								// 0xFF112233 give 0x80112233.
								pix[y * w + x] = (pix[y * w + x] & 0xffffff) | pixAlpha;
							}
						}
					}
					// The changed pixels are written back in one call, so retBitmap is only
					// touched if every read above succeeded.
					retBitmap.setPixels(pix, 0, w, 0, 0, w, h);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Turns a position and size into right and bottom edges. For example, (10, 20, 30, 40) gives
	 * right 40 and bottom 60.
	 */
	protected Rect getRect(int x, int y, int width, int height) {
		return new Rect(x, y, x + width, y + height);
	}

	/**
	 * The float version of getRect, using the same arithmetic.
	 */
	protected RectF getRectF(float x, float y, float width, float height) {
		return new RectF(x, y, x + width, y + height);
	}

	/**
	 * Splits every pixel into its four bytes, indexed as [x][y][channel], with channel 0 the top
	 * byte (alpha) and 3 the lowest (blue). The x index comes first, unlike the row-order int
	 * arrays. Any Exception, such as a null bitmap, gives null.
	 */
	protected int[][][] getMap(Bitmap bitmap) {
		try {

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Four ints per pixel plus the nested array objects, so this uses several times the
			// memory of the packed pixel array.
			int map[][][] = new int[width][height][4];

			int[] pix = new int[width * height];
			bitmap.getPixels(pix, 0, width, 0, 0, width, height);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int pixel = pix[y * width + x];
					// The shift followed by & 0xff masks off the sign bits carried down by the
					// arithmetic shift.
					map[x][y][0] = (pixel >> 24) & 0xff;
					map[x][y][1] = (pixel >> 16) & 0xff;
					map[x][y][2] = (pixel >> 8) & 0xff;
					map[x][y][3] = pixel & 0xff;
				}
			}
			return map;
		} catch (Exception e) {
		}
		// Reached only after an exception; a successful call returns from inside the try.
		return null;
	}

	/**
	 * Samples pix at a fractional position by blending the four surrounding pixels, weighting each
	 * channel separately. Positions outside [0, width) by [0, height) return defColor. For x =
	 * 2.25 and y = 0.5, the weights are 0.75 and 0.25 across, and 0.5 and 0.5 down. A red value of
	 * 100 top-left and 200 top-right, with 0 below, gives (75 + 50) * 0.5 = 62.5, which truncates
	 * to 62.
	 */
	protected int ClampBilinear(int[] pix, int width, int height, float x, float y, int defColor) {
		// The check is on the float values, so x = -0.5 is rejected even though casting it to int
		// would give 0.
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return defColor;
		}

		// Positions are already known to be non-negative, so the int cast floors them to the pixel
		// at their top-left.
		int i1 = (int) x;
		int j1 = (int) y;

		// On the last column or row, the neighbour is the pixel itself, so no read goes past the
		// row or the array. On the right edge, x = width - 0.5 blends that column with itself.
		int i2 = i1 == width - 1 ? i1 : i1 + 1;
		int j2 = j1 == height - 1 ? j1 : j1 + 1;

		// Horizontal and vertical differences between pixel positions.
		float s2 = x - i1;
		// This guard can never be triggered once negative positions are rejected, but it keeps the
		// weight in the 0 to 1 range.
		if (s2 < 0.0f) {
			s2 = 0.0f;
		}
		// The two horizontal weights always add up to 1, so a constant area keeps its value.
		float s1 = 1.0f - s2;
		float t2 = y - j1;
		if (t2 < 0.0f) {
			t2 = 0.0f;
		}
		// The vertical weights work the same way: t1 applies to the top row and t2 to the bottom
		// row.
		float t1 = 1.0f - t2;

		// Top-left, top-right, bottom-left and bottom-right neighbour pixels.
		int tl = pix[j1 * width + i1];
		// The neighbour indexes use the same y * width + x layout as Apply, so pix must be a full
		// row-order array of width times height.
		int tr = pix[j1 * width + i2];
		int bl = pix[j2 * width + i1];
		int br = pix[j2 * width + i2];

		// Linear interpolation (horizontal, vertical) and return composite color.
		return ~0xffffff & ((int) ((((tl >> 24) & 0xff) * s1 + ((tr >> 24) & 0xff) * s2) * t1
				+ (((bl >> 24) & 0xff) * s1 + ((br >> 24) & 0xff) * s2) * t2) << 24)
				| 0xff0000 & ((int) ((((tl >> 16) & 0xff) * s1 + ((tr >> 16) & 0xff) * s2) * t1
						+ (((bl >> 16) & 0xff) * s1 + ((br >> 16) & 0xff) * s2) * t2) << 16)
				| 0xff00 & ((int) ((((tl >> 8) & 0xff) * s1 + ((tr >> 8) & 0xff) * s2) * t1
						+ (((bl >> 8) & 0xff) * s1 + ((br >> 8) & 0xff) * s2) * t2) << 8)
				| (int) (((tl & 0xff) * s1 + (tr & 0xff) * s2) * t1 + ((bl & 0xff) * s1 + (br & 0xff) * s2) * t2)
						& 0xff;
	}
}
