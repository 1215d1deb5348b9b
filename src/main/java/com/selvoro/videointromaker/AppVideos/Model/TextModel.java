/*
 * Keeps every setting for one text overlay and the video it is rendered onto: the text and font,
 * size, colour, stroke and shadow styling, position, the in, pause and out animation types with
 * their timings, and video, audio, overlay and watermark options. No method does more than read or
 * assign one field, so nothing validates a value or keeps related fields in step. Several settings
 * exist twice, once as a number and once as a String, and callers must set both forms when one
 * changes. Defaults come only from the field initialisers, and fields without one start at 0,
 * false or null.
 */
package com.selvoro.videointromaker.AppVideos.Model;

public class TextModel {

    /**
     * Plain int with no generator or uniqueness check, so two models can share an id unless
     * callers assign distinct ones.
     */
    private int TextId;
    /**
     * Read and written by getCommandTextSize and setCommandTextSize, not by getTextSize, which
     * uses the separate TextSize field. Both sizes start at 0 and neither is ever copied into the
     * other.
     */
    private float TextSizeCommand;
    private String TextSpace;
    /**
     * Text and TextStringWithoutSpaces are independent references, and setText does not refresh
     * the space-free copy. Because the setters store the reference, later changes to a mutable
     * CharSequence also show up here.
     */
    private CharSequence Text;
    private CharSequence TextStringWithoutSpaces;
    /**
     * The default font path is a bare file name with no directory part.
     */
    private String fontPath = "Aileron-Regular.ttf";
    private int TextColor;
    private int TextColorForStroke;
    /**
     * String form of the position, held apart from the floats TextPositionX and TextPositionY, so
     * updating one pair leaves the other unchanged.
     */
    private String TextPositionCommandX;
    private String TextPositionCommandY;
    /**
     * Stroke size starts at 1.2 while its string twin TextStrokeOutputValue starts at "1", so the
     * two defaults already differ and neither is derived from the other.
     */
    private float TextStrokeSize = 1.2f;
    private float TextSize;
    /**
     * Colours are int hex literals. With the top bit set, a value such as 0xfff3f6ff is negative
     * in Java, so treat colours as bit patterns and not by sign or magnitude.
     */
    private int TextStrokeColor = 0xfff3f6ff;
    /**
     * Starts at 0 while TextShadowThicknessOutputValue starts at "100", and neither setter changes
     * the other field.
     */
    private float TextShadowThickness;
    private int TextShadowColor = 0xffffffe2;
    private float TextShadowBlur = 1.5f;
    /**
     * Has the same default as TextShadowColor but is a separate field, so changing the shadow
     * colour leaves this one at its old value.
     */
    private int TextShadowCompleteColorForThickness = 0xffffffe2;
    private String TextShadowCommandX;
    private String TextShadowCommandY;
    /**
     * All four in and out timing floats start at 0 and are stored as given. Nothing checks that
     * durations are positive or that the out animation starts after the in animation ends.
     */
    private float AnimationINStartTime = 0.0f;
    private float AnimationINDuration = 0.0f;
    /**
     * The animation id starts at 1 while the three type fields below start at 0, and the setters
     * accept any int.
     */
    private int AnimationId = 1;
    private int AnimationTypeIN = 0;
    private int AnimationTypePause = 0;
    private int AnimationTypeOUT = 0;
    private float AnimationOUTStartTime = 0.0f;
    private float AnimationOUTDuration = 0.0f;
    /**
     * The numeric position and shadow offsets start at 0 and are independent of their String
     * command counterparts.
     */
    private float TextPositionX;
    private float TextPositionY;
    private float TextShadowX;
    private float TextShadowY;
    /**
     * Video duration is an int with no unit fixed by this class, and it starts at 0.
     */
    private int videoDuration;
    /**
     * Starts null, as does Original_videoPath_Id. setVideoPath_Id never copies into the original,
     * so both must be set if the first path should be remembered.
     */
    private String videoPath_Id;
    /**
     * audioPath and current_shared_package start as empty strings rather than null, so their
     * getters return a non-null value until a caller sets null.
     */
    private String audioPath = "";
    private String videoFrom = "intromaker";
    /**
     * VideoQuality is a text label in width*height form, kept apart from videoOriginalWidth and
     * videoOriginalHeight. setVideoQuality does not parse the label into those two fields, so all
     * three must be changed together to stay consistent.
     */
    private String VideoQuality = "1280*720";
    private int videoOriginalWidth = 1280;
    private int videoOriginalHeight = 720;
    private boolean isAudioMusicAdded = false;
    /**
     * The watermark flag starts true, unlike the other booleans here, which start false.
     */
    private boolean isWaterMark = true;
    private String current_shared_package = "";
    private int overlayPosition = 0;
    private boolean isOverlayAdded = false;
    private int LastOutAnimationPosition = 0;
    private int LastInAnimationPosition = 0;

    /**
     * Starts at 3 rather than 0, and no range check ties it to any list size.
     */
    private int last_selected_audio_position = 3;
    private String Original_videoPath_Id;
    /**
     * Music start and end both start at 0 and are stored without checking that end comes after
     * start.
     */
    private float MusicStartTime = 0.0f;
    private float MusicEndTime = 0.0f;

    /**
     * These output values are kept as Strings with their own defaults ("100", "0", "30", "1") and
     * are not computed from the float or String fields they sit beside.
     */
    private String TextShadowThicknessOutputValue = "100" ;
    private String TextSpaceOutputValue = "0";
    private String TextSizeOutputValue = "30" ;
    private String TextStrokeOutputValue = "1" ;
    public String getFailureRunTime() {
        return FailureRunTime;
    }

    public void setFailureRunTime(String failureRunTime) {
        FailureRunTime = failureRunTime;
    }

    /**
     * The default is the literal word "empty", not an empty string, so a caller testing isEmpty()
     * or equals("") gets false for the untouched default.
     */
    private String FailureRunTime = "empty";
    /**
     * Both diff values start at 0 and are stored unchanged, and nothing here derives them from the
     * original width and height.
     */
    private float currentDiffWidth = 0;
    /**
     * Package-private rather than private, so classes in this package can read or write it without
     * the accessors.
     */
    float currentDiffHeight = 0;

    public CharSequence getTextStringWithoutSpaces() {
        return TextStringWithoutSpaces;
    }

    public void setTextStringWithoutSpaces(CharSequence textStringWithoutSpaces) {
        TextStringWithoutSpaces = textStringWithoutSpaces;
    }

    public float getCurrentDiffWidth() {
        return currentDiffWidth;
    }

    public void setCurrentDiffWidth(float currentDiffWidth) {
        this.currentDiffWidth = currentDiffWidth;
    }

    public float getCurrentDiffHeight() {
        return currentDiffHeight;
    }

    public void setCurrentDiffHeight(float currentDiffHeight) {
        this.currentDiffHeight = currentDiffHeight;
    }

    public int getVideoOriginalWidth() {
        return videoOriginalWidth;
    }

    public void setVideoOriginalWidth(int videoOriginalWidth) {
        this.videoOriginalWidth = videoOriginalWidth;
    }

    public int getVideoOriginalHeight() {
        return videoOriginalHeight;
    }

    public void setVideoOriginalHeight(int videoOriginalHeight) {
        this.videoOriginalHeight = videoOriginalHeight;
    }

    public int getOverlayPosition() {
        return overlayPosition;
    }

    public void setOverlayPosition(int overlayPosition) {
        this.overlayPosition = overlayPosition;
    }

    public boolean getisOverlayAdded() {
        return isOverlayAdded;
    }

    public void setOverlayAdded(boolean overlayAdded) {
        isOverlayAdded = overlayAdded;
    }

    public int getTextShadowCompleteColorForThickness() {
        return TextShadowCompleteColorForThickness;
    }

    public void setTextShadowCompleteColorForThickness(int textShadowCompleteColorForThickness) {
        TextShadowCompleteColorForThickness = textShadowCompleteColorForThickness;
    }

    public boolean getWaterMark() {
        return isWaterMark;
    }

    public void setWaterMark(boolean waterMark) {
        isWaterMark = waterMark;
    }

    public String getVideoQuality() {
        return VideoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        VideoQuality = videoQuality;
    }

    public String getTextStrokeOutputValue() {
        return TextStrokeOutputValue;
    }

    public void setTextStrokeOutputValue(String textStrokeOutputValue) {
        TextStrokeOutputValue = textStrokeOutputValue;
    }

    public int getLastOutAnimationPosition() {
        return LastOutAnimationPosition;
    }

    public void setLastOutAnimationPosition(int lastOutAnimationPosition) {
        LastOutAnimationPosition = lastOutAnimationPosition;
    }

    public int getLastInAnimationPosition() {
        return LastInAnimationPosition;
    }

    public void setLastInAnimationPosition(int lastInAnimationPosition) {
        LastInAnimationPosition = lastInAnimationPosition;
    }

    public boolean isAudioMusicAdded() {
        return isAudioMusicAdded;
    }

    public void setAudioMusicAdded(boolean audioMusicAdded) {
        isAudioMusicAdded = audioMusicAdded;
    }

    public String getVideoFrom() {
        return videoFrom;
    }

    public void setVideoFrom(String videoFrom) {
        this.videoFrom = videoFrom;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoPath_Id() {
        return videoPath_Id;
    }

    public void setVideoPath_Id(String videoPath_Id) {
        this.videoPath_Id = videoPath_Id;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }


    public int getAnimationTypePause() {
        return AnimationTypePause;
    }

    public void setAnimationTypePause(int animationTypePause) {
        AnimationTypePause = animationTypePause;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public int getTextId() {
        return TextId;
    }

    public void setTextId(int textId) {
        TextId = textId;
    }

    public float getCommandTextSize() {
        return TextSizeCommand;
    }

    public void setCommandTextSize(float textSize) {
        TextSizeCommand = textSize;
    }

    public String getTextSpace() {
        return TextSpace;
    }

    public void setTextSpace(String textSpace) {
        TextSpace = textSpace;
    }

    public CharSequence getText() {
        return Text;
    }

    public void setText(CharSequence text) {
        Text = text;
    }

    public float getTextShadowBlur() {
        return TextShadowBlur;
    }

    public void setTextShadowBlur(float textShadowBlur) {
        TextShadowBlur = textShadowBlur;
    }

    public int getTextColor() {
        return TextColor;
    }

    public void setTextColor(int textColor) {
        TextColor = textColor;
    }

    public String getTextPositionCommandX() {
        return TextPositionCommandX;
    }

    public void setTextPositionCommandX(String textPositionCommandX) {
        TextPositionCommandX = textPositionCommandX;
    }

    public String getTextPositionCommandY() {
        return TextPositionCommandY;
    }

    public void setTextPositionCommandY(String textPositionCommandY) {
        TextPositionCommandY = textPositionCommandY;
    }

    public float getTextStrokeSize() {
        return TextStrokeSize;
    }

    public void setTextStrokeSize(float textStrokeSize) {
        TextStrokeSize = textStrokeSize;
    }

    public int getTextStrokeColor() {
        return TextStrokeColor;
    }

    public void setTextStrokeColor(int textStrokeColor) {
        TextStrokeColor = textStrokeColor;
    }

    public float getTextShadowThickness() {
        return TextShadowThickness;
    }

    public void setTextShadowThickness(float textShadowThickness) {
        TextShadowThickness = textShadowThickness;
    }

    public int getTextShadowColor() {
        return TextShadowColor;
    }

    public void setTextShadowColor(int textShadowColor) {
        TextShadowColor = textShadowColor;
    }

    public String getTextShadowCommandX() {
        return TextShadowCommandX;
    }

    public void setTextShadowCommandX(String textShadowCommandX) {
        TextShadowCommandX = textShadowCommandX;
    }

    public String getTextShadowCommandY() {
        return TextShadowCommandY;
    }

    public void setTextShadowCommandY(String textShadowCommandY) {
        TextShadowCommandY = textShadowCommandY;
    }

    public float getAnimationINStartTime() {
        return AnimationINStartTime;
    }

    public void setAnimationINStartTime(float animationINStartTime) {
        AnimationINStartTime = animationINStartTime;
    }

    public float getAnimationINDuration() {
        return AnimationINDuration;
    }

    public void setAnimationINDuration(float animationINDuration) {
        AnimationINDuration = animationINDuration;
    }

    public int getAnimationId() {
        return AnimationId;
    }

    public void setAnimationId(int animationId) {
        AnimationId = animationId;
    }

    public int getAnimationTypeIN() {
        return AnimationTypeIN;
    }

    public void setAnimationTypeIN(int animationTypeIN) {
        AnimationTypeIN = animationTypeIN;
    }

    public float getAnimationOUTStartTime() {
        return AnimationOUTStartTime;
    }

    public void setAnimationOUTStartTime(float animationOUTStartTime) {
        AnimationOUTStartTime = animationOUTStartTime;
    }

    public float getAnimationOUTDuration() {
        return AnimationOUTDuration;
    }

    public void setAnimationOUTDuration(float animationOUTDuration) {
        AnimationOUTDuration = animationOUTDuration;
    }

    public int getAnimationTypeOUT() {
        return AnimationTypeOUT;
    }

    public void setAnimationTypeOUT(int animationTypeOUT) {
        AnimationTypeOUT = animationTypeOUT;
    }

    public float getTextPositionX() {
        return TextPositionX;
    }

    public void setTextPositionX(float textPositionX) {
        TextPositionX = textPositionX;
    }

    public float getTextPositionY() {
        return TextPositionY;
    }

    public void setTextPositionY(float textPositionY) {
        TextPositionY = textPositionY;
    }

    public float getTextShadowX() {
        return TextShadowX;
    }

    public void setTextShadowX(float textShadowX) {
        TextShadowX = textShadowX;
    }

    public float getTextShadowY() {
        return TextShadowY;
    }

    public void setTextShadowY(float textShadowY) {
        TextShadowY = textShadowY;
    }


    public String getTextSpaceOutputValue() {
        return TextSpaceOutputValue;
    }

    public void setTextSpaceOutputValue(String textSpaceOutputValue) {
        TextSpaceOutputValue = textSpaceOutputValue;
    }

    public String getTextSizeOutputValue() {
        return TextSizeOutputValue;
    }

    public void setTextSizeOutputValue(String textSizeOutputValue) {
        TextSizeOutputValue = textSizeOutputValue;
    }

    public String getTextShadowThicknessOutputValue() {
        return TextShadowThicknessOutputValue;
    }

    public void setTextShadowThicknessOutputValue(String textShadowThicknessOutputValue) {
        TextShadowThicknessOutputValue = textShadowThicknessOutputValue;
    }

    public int getLast_selected_audio_position() {
        return last_selected_audio_position;
    }

    public void setLast_selected_audio_position(int last_selected_audio_position) {
        this.last_selected_audio_position = last_selected_audio_position;
    }

    public float getTextSize() {
        return TextSize;
    }

    public void setTextSize(float textSize) {
        TextSize = textSize;
    }

    public String getCurrent_shared_package() {
        return current_shared_package;
    }

    public void setCurrent_shared_package(String current_shared_package) {
        this.current_shared_package = current_shared_package;
    }

    public int getTextColorForStroke() {
        return TextColorForStroke;
    }

    public void setTextColorForStroke(int textColorForStroke) {
        TextColorForStroke = textColorForStroke;
    }

    public String getOriginal_videoPath_Id() {
        return Original_videoPath_Id;
    }

    public void setOriginal_videoPath_Id(String original_videoPath_Id) {
        Original_videoPath_Id = original_videoPath_Id;
    }

    public float getMusicStartTime() {
        return MusicStartTime;
    }

    public void setMusicStartTime(float musicStartTime) {
        MusicStartTime = musicStartTime;
    }

    public float getMusicEndTime() {
        return MusicEndTime;
    }

    public void setMusicEndTime(float musicEndTime) {
        MusicEndTime = musicEndTime;
    }
}
