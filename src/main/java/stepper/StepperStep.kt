/*
 * The step type that StepperViewModel holds; it has a single value.
 */
package stepper

enum class StepperStep { STEP_1 }
