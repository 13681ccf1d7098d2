/*
 * Validates basic user data for a new card and seeds the screen from a shared UserFormStore.
 * OnValidateBaseData computes a SNILS error id and an OMS error id, then checks that last name,
 * first name, gender and birth date are present. Only when all checks pass is the holder written
 * to the store and ValidationSucceeded emitted; otherwise a ValidationError carries per-field
 * flags. Initialize loads the stored holder into Data on its first call only.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data

import base.BaseAction
import base.BaseState
import base.BaseViewModel
import card.newuser.basicinfo.ValidationState
import user.form.UserFormStore
import ru.valvaro.android.yanao.R
import card.validation.CardInputConstants

class UserBasicInfoViewModel(
    private val claimHolder: UserFormStore
) : BaseViewModel<BaseState, BaseAction, UserBasicInfoEffect>() {

    private val inputConstants = CardInputConstants()

    /**
     * Cleared by the first Initialize. Because the view model outlives view recreation, later
     * Initialize actions see false.
     */
    private var firstLoad = true


    override fun createInitialState(): BaseState {
        return UserBasicInfoState.Initial
    }

    override fun handleAction(action: BaseAction) {
        // Any action outside UserBasicInfoAction fails this cast with ClassCastException; after
        // the cast, the when covers the sealed interface.
        action as UserBasicInfoAction
        when (action) {

            is UserBasicInfoAction.OnValidateBaseData -> {

                val userHolder = action.userBaseInfoHolder

                // SNILS is required and must be exactly 14 characters: null or "" gives
                // card_field_required, "123" gives the SNILS error, and any 14-character string
                // gives null.
                val  validationResult = when {

                    !userHolder.snils.isNullOrEmpty() && userHolder.snils?.length != 14 -> {

                        R.string.card_basic_info_snils_error

                    }

                    userHolder.snils.isNullOrEmpty() -> {

                        R.string.card_field_required

                    }

                    userHolder.snils?.length == 14 -> {

                        null
                    }

                    else -> {
                        null
                    }
                }
                val omsResult = when {

                    // OMS is optional: null or empty passes, while a present value must be exactly
                    // 16 characters, so a 15-character entry yields the OMS error id.
                    !userHolder.oms.isNullOrEmpty() && userHolder.oms?.length != 16 -> {

                        R.string.card_basic_info_oms_error

                    }

                    else -> {

                        null

                    }
                }

                when {

                  // Middle name is not checked here, so it may be empty.
                  validationResult == null && omsResult  == null  &&
                  !userHolder.lastName.isNullOrEmpty() &&
                  !userHolder.firstName.isNullOrEmpty() &&
                  userHolder.gender != null &&
                  !userHolder.birthDate.isNullOrEmpty() -> {
                      // The store is updated only on success, so a failed attempt leaves
                      // previously stored data untouched.
                      claimHolder.applyState(userHolder)
                      sendEffect(
                          UserBasicInfoEffect.ValidationSucceeded
                      )
                  }
                  else -> {

                      // All flags are computed together, so one effect can report every missing
                      // field and both number errors at once. For example, an empty first name
                      // plus a 10-character SNILS sets requiredFirstName and snilsErrorId.
                      sendEffect(
                          UserBasicInfoEffect.ValidationError(error =
                              ValidationState(requiredLastName = userHolder.lastName.isNullOrEmpty(),
                                  requiredFirstName = userHolder.firstName.isNullOrEmpty(),
                                  requiredGender = userHolder.gender == null,
                                  requiredBirthDate = userHolder.birthDate.isNullOrEmpty(),
                                  snilsErrorId = validationResult,
                                  omsErrorId = omsResult)
                          ))
                  }

                }
            }

            is UserBasicInfoAction.Initialize -> {
                // Every Initialize after the first, such as one sent when the fragment's view is
                // recreated, switches to Invalid instead of reloading the store.
                if (!firstLoad){
                        setState { UserBasicInfoState.Invalid }
                }else {
                    firstLoad = false
                    setState {
                        UserBasicInfoState.Data(
                            claimHolder.userBaseInfo
                        )
                    }
                }
            }
        }
    }

}
