package app.style

/**
 * @Description: 基础样式
 */
open class BaseStyle(
    open val backgroundColor: String
)
