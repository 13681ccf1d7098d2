package myservices

import o7.r_2
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.presentation.my_services.MyServicesFragment

/** Opens nav_graph_services_feature. */
class ServicesClickListener(clickGuard: r_2, fragment: MyServicesFragment) :
    MyServicesNavigationListener(clickGuard, fragment, R.id.action_myServices_to_services)
