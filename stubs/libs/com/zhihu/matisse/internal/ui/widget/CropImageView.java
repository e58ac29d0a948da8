// Small working replacement for Matisse (com.zhihu.matisse): the crop shapes a caller may name (the system picker does not crop).
package com.zhihu.matisse.internal.ui.widget;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
