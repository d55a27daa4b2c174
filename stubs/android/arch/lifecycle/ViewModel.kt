// Stand-in for Google's android.arch.lifecycle.ViewModel (see README).
package android.arch.lifecycle

abstract class ViewModel
