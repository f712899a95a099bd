// Stand-in for SmartMediaPicker's picker kinds.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    PHOTO_PICKER,
    CAMERA
}
