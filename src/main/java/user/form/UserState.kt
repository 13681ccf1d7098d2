package user.form

/**
 * A section of the claim form that UserFormStore.applyState takes.
 */
interface UserState
