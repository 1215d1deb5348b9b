/*
 * Callback through which text editing controls change and read a text's font, colour, size,
 * spacing, stroke, shadow and placement, and choose its entry and exit animations and their
 * durations. Current size, spacing, stroke, blur and opacity values come back as strings, while
 * colours come back as ints. Every per-text setter takes a text position to pick the target text.
 */
package com.selvoro.videointromaker.Callbacks;

public interface TextAnimationListener {

    void onfontChange(String fontName);

    void onTextColorChange(int color, boolean fromtemplate);

    void onStrokeColorChange(int color);

    void onTextSizeChange(int size,int textPosition);

    void onTextSpaceChange(String spaceValue,int textPosition);

    void onStrokeSizeChange(float size, int textPosition);

    void onShadowColorChange(int color);

    void onShadowBlurChange(float size, int textPosition);

    void onShadowThicknessChange(float thickness, int textPosition);

    void onTextAnimationChange(int position);

    void showShadow_onResumeActivity();

    void SetText(CharSequence textToShow);

    void SetTextType(int type);

    void MoveText(int direction);

    void MoveShadow(int direction);

    String getTextTitle();

    int GetText();

    String getTextSizeCurrentValue();

    String getTextSpaceCurrentValue();

    int getTextShadowColor();

    String getTextStrokeCurrentValue();

    String getTextShadowBlurCurrentValue();

    String getTextShadowOpacityCurrentValue();

    int getTextStrokeColor();

    void setAnimationType(int type);

    /**
     * Sets the animation position for type 1 (IN) or 2 (OUT).
     */
    void SetAnimationPosition(int position, int type);

    void setAnimationDuration(float value, boolean update);

    /**
     * The duration getters come in a pair that matches the two animation types used by the
     * position methods.
     */
    float getAnimationDurationIN();

    float getAnimationDurationOUT();

    /**
     * Returns the last animation position set for type 1 (IN) or 2 (OUT).
     */
    int GetLastAnimPosition(int type);

    int getTextNumber();

    void setTextNumber(int textNumber);

    int getCurrentTextColor();
}
