/*
 * Declares an empty class AppHelper with no members.
 */
package helper

class AppHelper
