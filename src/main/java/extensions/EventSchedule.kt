package extensions

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Tariff
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Timetable

/** Day numbers as the backend's days list gives them: 0 is Monday, 6 is Sunday. */
private val dayNames = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")

/**
 * One line a day of the event's schedule: "Пн 10:00-12:00". A day outside 0..6 is shown as its
 * number; missing times are left out.
 */
fun getTimeTable(timetable: List<Timetable>?): String =
    timetable.orEmpty().joinToString("\n") { day ->
        val name = day.day?.let { dayNames.getOrNull(it) ?: it.toString() }.orEmpty()
        val time = listOfNotNull(day.timeStart, day.timeEnd).joinToString("-")
        listOf(name, time).filter { it.isNotEmpty() }.joinToString(" ")
    }

/** One line a tariff: "Разовое посещение: 200 ₽". */
fun getTariffs(tariffs: List<Tariff>?): String =
    tariffs.orEmpty().joinToString("\n") { tariff ->
        listOfNotNull(tariff.name, tariff.amount?.let { "$it ₽" }).joinToString(": ")
    }
