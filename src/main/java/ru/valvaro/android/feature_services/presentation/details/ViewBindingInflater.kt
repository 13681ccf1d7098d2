/*
 * Builds FragmentServicesDetailsBinding by inflating fragment_services_details and looking up
 * sixteen child views, one at a time, in a fixed chain of nested null checks. The order follows
 * the resource names alphabetically, from layContent through textSubServiceName, and each lookup
 * runs only if every earlier one succeeded. Only when all of them are found does the innermost
 * branch call the binding constructor with the root and the fifteen views. Otherwise the else
 * branch at the failing depth throws, so a missing view is reported before any view later in the
 * chain is even looked up.
 */
package ru.valvaro.android.feature_services.presentation.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_services.databinding.FragmentServicesDetailsBinding
import ru.valvaro.android.yanao.R

// Inflates the details layout and fails with the resource name of the first required view that is missing.
internal object ViewBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentServicesDetailsBinding {
    /**
     * Because the object implements the three-argument function type, it can be passed directly
     * where that function is expected, as ServicesDetailsFragment does with its BaseFragment
     * constructor.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentServicesDetailsBinding {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the container. Attaching, when asked for, is done by hand below.
        val root = inflater.inflate(R.layout.fragment_services_details, container, false)
        if (attachToParent) {
            // If attachToParent is true, container must be non-null or the !! throws
            // NullPointerException. The view is added before any lookup runs.
            container!!.addView(root)
        }
        val view = root
        // Every level declares its own id, which shadows the one outside it. The else branch
        // paired with a level therefore sees that level's id, and the message names exactly the
        // view whose lookup came back null.
        val id = R.id.layContent
        // The nullable type argument lets a missing view come back as null, which the check below
        // turns into an exception naming the view.
        val layContent = view.findViewById<LinearLayout?>(id)
        if (layContent != null) {
            val id = R.id.listAgentsFIO
            val listAgentsFIO = view.findViewById<RecyclerView?>(id)
            if (listAgentsFIO != null) {
                val id = R.id.listPsu
                val listPsu = view.findViewById<RecyclerView?>(id)
                if (listPsu != null) {
                    val id = R.id.loader
                    val loader = view.findViewById<AppLoader?>(id)
                    if (loader != null) {
                        val id = R.id.textAgency
                        val textAgency = view.findViewById<TextView?>(id)
                        if (textAgency != null) {
                            val id = R.id.textAmount
                            val textAmount = view.findViewById<TextView?>(id)
                            if (textAmount != null) {
                                val id = R.id.textGeneralInfo
                                val textGeneralInfo = view.findViewById<TextView?>(id)
                                if (textGeneralInfo != null) {
                                    val id = R.id.textNumber
                                    val textNumber = view.findViewById<TextView?>(id)
                                    if (textNumber != null) {
                                        val id = R.id.textPeriod
                                        val textPeriod = view.findViewById<TextView?>(id)
                                        if (textPeriod != null) {
                                            val id = R.id.textReceivedCount
                                            val textReceivedCount = view.findViewById<TextView?>(id)
                                            if (textReceivedCount != null) {
                                                val id = R.id.textRegisterDate
                                                val textRegisterDate = view.findViewById<TextView?>(id)
                                                if (textRegisterDate != null) {
                                                    val id = R.id.textRemainCount
                                                    val textRemainCount = view.findViewById<TextView?>(id)
                                                    if (textRemainCount != null) {
                                                        val id = R.id.textServiceForm
                                                        val textServiceForm = view.findViewById<TextView?>(id)
                                                        if (textServiceForm != null) {
                                                            val id = R.id.textServiceKind
                                                            val textServiceKind = view.findViewById<TextView?>(id)
                                                            if (textServiceKind != null) {
                                                                val id = R.id.textSubServiceName
                                                                val textSubServiceName = view.findViewById<TextView?>(id)
                                                                if (textSubServiceName != null) {
                                                                    // root as FrameLayout throws ClassCastException if
                                                                    // the layout root is another type. Arguments are
                                                                    // positional, and eleven of them are TextViews, so
                                                                    // swapping two of those would still compile but bind
                                                                    // the wrong widgets.
                                                                    return FragmentServicesDetailsBinding(
                                                                        root as FrameLayout,
                                                                        layContent,
                                                                        listAgentsFIO,
                                                                        listPsu,
                                                                        loader,
                                                                        textAgency,
                                                                        textAmount,
                                                                        textGeneralInfo,
                                                                        textNumber,
                                                                        textPeriod,
                                                                        textReceivedCount,
                                                                        textRegisterDate,
                                                                        textRemainCount,
                                                                        textServiceForm,
                                                                        textServiceKind,
                                                                        textSubServiceName
                                                                    )
                                                                }
                                                                else {
                                                                    // Innermost failure: every view before it was found,
                                                                    // and id here is R.id.textSubServiceName.
                                                                    throw NullPointerException("Missing required view with ID: "
                                                                        .plus(view.resources.getResourceName(id)))
                                                                }
                                                            } else {
                                                                // Reached when textServiceKind is missing;
                                                                // getResourceName turns the integer id into its full
                                                                // resource name for the message.
                                                                throw NullPointerException("Missing required view with ID: "
                                                                    .plus(view.resources.getResourceName(
                                                                        id)))
                                                            }
                                                        } else {
                                                            // Reports textServiceForm, the thirteenth lookup.
                                                            throw NullPointerException("Missing required view with ID: "
                                                                .plus(view.resources.getResourceName(id)))
                                                        }
                                                    } else {
                                                        // Reports textRemainCount.
                                                        throw NullPointerException("Missing required view with ID: "
                                                            .plus(view.resources.getResourceName(id)))
                                                    }
                                                } else {
                                                    // Reports textRegisterDate.
                                                    throw NullPointerException("Missing required view with ID: "
                                                        .plus(view.resources.getResourceName(id)))
                                                }
                                            } else {
                                                // Reports textReceivedCount.
                                                throw NullPointerException("Missing required view with ID: "
                                                    .plus(view.resources.getResourceName(id)))
                                            }
                                        } else {
                                            // Reports textPeriod.
                                            throw NullPointerException("Missing required view with ID: "
                                                .plus(view.resources.getResourceName(id)))
                                        }
                                    } else {
                                        // Reports textNumber.
                                        throw NullPointerException("Missing required view with ID: "
                                            .plus(view.resources.getResourceName(id)))
                                    }
                                } else {
                                    // Reports textGeneralInfo, which is bound but never written to
                                    // by ServicesDetailsFragment. Its absence still fails
                                    // inflation.
                                    throw NullPointerException("Missing required view with ID: "
                                        .plus(view.resources.getResourceName(id)))
                                }
                            } else {
                                // Reports textAmount.
                                throw NullPointerException("Missing required view with ID: "
                                    .plus(view.resources.getResourceName(id)))
                            }
                        } else {
                            // Reports textAgency, the first TextView in the chain.
                            throw NullPointerException("Missing required view with ID: "
                                .plus(view.resources.getResourceName(id)))
                        }
                    } else {
                        // Reports loader, the AppLoader view that ServicesDetailsFragment does not
                        // touch but still requires.
                        throw NullPointerException("Missing required view with ID: "
                            .plus(view.resources.getResourceName(id)))
                    }
                } else {
                    // Reports listPsu. For example, if only listPsu were missing, layContent and
                    // listAgentsFIO would already have been found, and this branch would run with
                    // id equal to R.id.listPsu.
                    throw NullPointerException("Missing required view with ID: "
                        .plus(view.resources.getResourceName(id)))
                }
            } else {
                // Reports listAgentsFIO, the second lookup.
                throw NullPointerException("Missing required view with ID: "
                    .plus(view.resources.getResourceName(id)))
            }
        } else {
            // Outermost failure, where id is R.id.layContent. A missing layContent is reported
            // here even when later views are also missing, because nothing after it is looked up.
            throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(id)))
        }
    }
}
