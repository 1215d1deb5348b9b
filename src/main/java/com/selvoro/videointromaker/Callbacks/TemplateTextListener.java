/*
 * Callback through which template text controls change and read the current text's font, colour,
 * stroke and shadow, and set its content and type. The stroke and shadow setters take a text
 * position that picks which text changes.
 */
package com.selvoro.videointromaker.Callbacks;

public interface TemplateTextListener {

    void onfontChange(String fontName);
    void onTextColorChange(int color,boolean fromTemplate);
    void onStrokeColorChange(int color);
    void onStrokeSizeChange(float size,int textPosition);
    void onShadowColorChange(int color);
    void onShadowThicknessChange(float thickness, int textPosition);
    void MoveShadow(int direction);
    int getCurrentTextColor();
    int getTextStrokeColor();
    String getTextTitle();
    String getTextStrokeCurrentValue();
    String getTextShadowOpacityCurrentValue();
    int getTextShadowColor();
    void showShadow_onResumeActivity();
    void SetText(CharSequence charSequence);
    void SetTextType(int type);
    int GetText();


}
