/*
 * Carries a department list; UserFormStore.applyState stores it as departments.
 */
package user.form

import app.text.FormattedString

data class DepartmentHolder(
    val departmentList:List<FormattedString>
):UserState
