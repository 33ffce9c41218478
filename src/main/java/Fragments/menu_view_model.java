/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package Fragments;

import androidx.lifecycle.ViewModel;

public class menu_view_model extends ViewModel {
}
