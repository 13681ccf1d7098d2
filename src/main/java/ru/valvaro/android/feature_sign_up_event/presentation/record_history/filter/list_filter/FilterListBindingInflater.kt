/*
 * Turns FragmentFilterListBinding.inflate into a function object by delegating to the method
 * reference, so BaseFragment can inflate the filter list layout.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentFilterListBinding

internal object FilterListBindingInflater : (
  LayoutInflater,
  ViewGroup?,
  Boolean,
) -> FragmentFilterListBinding by FragmentFilterListBinding::inflate
