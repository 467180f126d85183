/*
 * Names three theme choices: Auto, Dark and Light.
 */
package theme

enum class ThemeMode {
    Auto, Dark, Light
}
