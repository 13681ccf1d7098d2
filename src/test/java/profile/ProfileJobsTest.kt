/*
 * Walks the profile screens of a signed-in holder under Robolectric against the stub backend,
 * driving the real activity through AppScreen. Helpers sign in with a login and holder role, open
 * the profile from the drawer and tap rows, checking at each step that navigation reached the
 * expected destination. Tests then check what is shown, which controls each role sees, and what
 * the backend stored, such as the saved password, the contacts and the deletion request. Some
 * tests write PrefsStorage values or change the backend before acting, and the screen is stopped
 * after each test.
 */
package profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import app.drawer.DrawerItem
import app.settings.PrefsStorage
import auth.AppScreen
import card.holder.HolderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valvaro.android.yanao.R

/** The profile of a signed-in card holder, from the drawer's Profile item against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val screen = AppScreen()

    @After
    fun stop() = screen.stop()

    /**
     * Signs in with the given login and role, so role-dependent tests differ only in these two
     * arguments.
     */
    private fun openProfile(login: String = "ivanov", role: HolderType = HolderType.CARD_HOLDER) {
        screen.signIn(login, role)
        screen.drawer(DrawerItem.ProfileItem)
        screen.at(R.id.profileMainFragment)
    }

    /**
     * Taps a view and then checks that navigation reached the given destination.
     */
    private fun open(row: Int, destination: Int) {
        screen.tap(row)
        screen.at(destination)
    }

    private fun back() = screen.scenario.onActivity { it.navController.popBackStack() }

    private fun openSettings(login: String = "ivanov", role: HolderType = HolderType.CARD_HOLDER) {
        openProfile(login, role)
        open(R.id.textSettings, R.id.profileSettingsFragment)
    }

    @Test
    fun eachRowOpensItsOwnSection() {
        openProfile()
        open(R.id.textData, R.id.profileDataFragment)
        screen.waitFor("the name and birth date") { screen.shown().containsAll(listOf("Иванов Иван Петрович", "12.04.1980")) }
        back()
        open(R.id.textDocuments, R.id.profileDocumentsFragment)
        screen.waitFor("the passport") { screen.shown().containsAll(listOf("УМВД по ЯНАО", "20.05.2005")) }
        back()
        open(R.id.textContacts, R.id.profileContactsFragment)
        screen.waitFor("the e-mail") { "ivanov@example.org" in screen.shown() }
    }

    @Test
    fun agentsAndRepresentatives() {
        openProfile()
        open(R.id.textAgents, R.id.profileRepresentativesFragment)
        screen.waitFor("agents") { screen.listed(R.id.listRepresentatives) == listOf("Иванова Мария Петровна", "Иванов Пётр Иванович") }
        back()
        open(R.id.textRepresentatives, R.id.profileRepresentativesFragment)
        screen.waitFor("representatives") { screen.listed(R.id.listRepresentatives) == listOf("Иванов Пётр Иванович") }
    }

    /** Settings with the three password fields filled in and saved. */
    private fun changePassword(old: String, new: String, more: () -> Unit = {}) {
        // Stores the current password locally before the settings open, so the old-password field
        // is checked against "parol123".
        PrefsStorage.setPassword("parol123")
        openSettings()
        // Runs extra steps, such as flipping the e-mail switch, before the password fields are
        // filled.
        more()
        screen.type(R.id.etOldPass, old)
        screen.type(R.id.etNewPass, new)
        screen.type(R.id.etConfirmPass, new)
        screen.tap(R.id.btnSave)
    }

    /**
     * Reads the stored field as JSON text, so a string value keeps its quotes, which is why the
     * tests compare against "\"parol123\"" style values.
     */
    private fun password() = screen.backend.users[0].fields["password"].toString()

    @Test
    fun settingsSaveTheNewPasswordAndTheEmailConsent() {
        changePassword("parol123", "Parol1234") { screen.tap(R.id.switchEmail) }
        screen.waitFor("the new password") { password() == "\"Parol1234\"" }
        // The e-mail switch tapped before saving is stored in the user's contacts as emailAccept
        // true.
        assertTrue(screen.backend.users[0].fields["contacts"].toString().contains("\"emailAccept\":true"))
    }

    @Test
    fun eachPasswordEyeShowsItsOwnField() {
        openSettings()
        screen.tap(R.id.imageOldPass)
        screen.tap(R.id.imageNewPass)
        // A null transformation method means the field shows its text, so each eye made its own
        // field visible.
        screen.read { assertEquals(listOf(null, null), listOf(R.id.etOldPass, R.id.etNewPass).map { id -> screen.edit(it.findViewById(id))!!.transformationMethod }) }
    }

    @Test
    fun aWeakPasswordIsNotSent() {
        changePassword("parol123", "password1")
        screen.waitFor("the error") { it.getString(R.string.profile_settings_error_invalid_password) in screen.shown() }
        // The backend still holds the old password, so the weak one was refused locally and never
        // sent.
        assertEquals("\"parol123\"", password())
    }

    @Test
    fun aFictiveHolderWithAPinSeesNeitherPasswordsNorRecoveryNorSetPin() {
        // Stores a PIN hash, so that the set-PIN field is hidden; the test with no PIN stored
        // below opens PIN creation instead.
        PrefsStorage.setPinCodeHash("x")
        openSettings("petrova", HolderType.FICTIVE)
        screen.read {
            assertEquals(View.GONE, it.findViewById<View>(R.id.groupNonFictive).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.btnForget).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.etEstablishPinCode).visibility)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.btnDelete).visibility)
        }
    }

    @Test
    fun setPinLeadsToPinCreationWhileNoPinIsStored() {
        openSettings()
        open(R.id.etEstablishPinCode, R.id.authCreatePinFragment)
    }

    @Test
    fun aChildSeesNeitherDeletionNorTheEmailConsent() {
        openSettings(role = HolderType.CHILD)
        screen.read {
            assertEquals(View.GONE, it.findViewById<View>(R.id.btnDelete).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.switchEmail).visibility)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.btnForget).visibility)
        }
    }

    @Test
    fun passwordRecoverySendsTheLinkAndReturnsToTheSettings() {
        openSettings()
        open(R.id.btnForget, R.id.profileRecoverPasswordFragment)
        open(R.id.btnGetReference, R.id.profileRecoverRequestFragment)
        screen.waitFor("the link sent") { it.getString(R.string.profile_settings_reference_sent) in screen.shown() }
        open(R.id.btnOk, R.id.profileSettingsFragment)
    }

    @Test
    fun profileDeletionRequestStatusAndRevoke() {
        openSettings()
        open(R.id.btnDelete, R.id.profileDeleteFragment)
        assertEquals("Вы можете удалить свою учётную запись. После удаления ваши данные будут обезличены, а войти в приложение с этой учётной записью будет нельзя.", screen.shownText(R.id.textDesc))
        open(R.id.btnDelete, R.id.profileDeleteRequestFragment)
        // each child's name beside its box; the child with one parent is checked, the other one the user checks
        screen.waitFor("the children") {
            // A name with width above zero was laid out beside its box.
            screen.rows(it, R.id.listChildren).map { row -> row.findViewById<TextView>(R.id.textFio).let { t -> t.text.toString() to (t.width > 0) } } ==
                listOf("Иванов Пётр Иванович" to true, "Иванова Анна Ивановна" to true)
        }
        assertEquals("Отметьте детей, чьи учётные записи тоже нужно удалить:", screen.shownText(R.id.textDesc))
        // without a cause the server refuses the request
        screen.tap(R.id.btnRequestDelete)
        screen.waitFor("the refusal") { "Укажите причину удаления" in screen.dialogTexts() }
        screen.answer(R.id.btnOk)
        // Checks the second child's box, the one the user has to add.
        screen.scenario.onActivity { screen.rows(it, R.id.listChildren)[1].findViewById<View>(R.id.checkbox).performClick() }
        screen.type(R.id.etCause, "Переезд\nв другой регион")
        // The newline in the cause makes the field show two lines.
        screen.waitFor("two lines") { screen.linesShown(R.id.etCause) == 2 }
        open(R.id.btnRequestDelete, R.id.profileDeleteStatusFragment)
        assertEquals("Запрос на удаление учётной записи отправлен и ожидает рассмотрения. Пока он не выполнен, его можно отозвать.", screen.shownText(R.id.textDesc))
        // The backend stored the children by persId, and the list has both children after the
        // second box was checked.
        val children = screen.backend.profile.deletionRequests["ivanov"]!!["childList"]!!.jsonArray.map { it.jsonObject["persId"].toString() }
        assertEquals(listOf("502", "503"), children)
        // Up leads to the settings, where the delete button opens the request's status
        screen.up()
        screen.at(R.id.profileSettingsFragment)
        open(R.id.btnDelete, R.id.profileDeleteStatusFragment)
        open(R.id.btnRevoke, R.id.profileDeleteRevokeResultFragment)
        assertEquals("Запрос на удаление учётной записи отозван.", screen.shownText(R.id.textContent))
        assertTrue(screen.read { it.findViewById<ImageView>(R.id.imageIcon).drawable != null })
        // the result's OK leads to the settings, where nothing is left to revoke
        open(R.id.btnOk, R.id.profileSettingsFragment)
        // With the request revoked, the delete button opens the deletion screen again rather than
        // the status.
        open(R.id.btnDelete, R.id.profileDeleteFragment)
    }

    @Test
    fun anExpiredSessionOnTheProfileSignsOut() {
        openProfile()
        screen.backend.expireSessions()
        screen.tap(R.id.textData)
        screen.waitFor("the dialog") { screen.app.getString(R.string.app_auth_expire) in screen.dialogTexts() }
        // After the sign-out, the drawer's first item is the login item again.
        assertEquals(screen.app.getString(R.string.app_drawer_login), screen.drawerTitles().first())
    }

    @Test
    fun withoutConnectionTheProfileShowsTheConnectionError() {
        screen.backend.stop()
        openProfile()
        screen.tap(R.id.textData)
        screen.waitFor("the dialog") { screen.app.getString(R.string.dialog_text_error_connection) in screen.dialogTexts() }
        // The connection error leaves the user on the profile's main screen.
        assertEquals(R.id.profileMainFragment, screen.destination())
    }
}
