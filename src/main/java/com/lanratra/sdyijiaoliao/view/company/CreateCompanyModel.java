package com.lanratra.sdyijiaoliao.view.company;

/**
 * Reply data of a booking (addAppointmentByUser); nothing in it is read.
 */
public class CreateCompanyModel {
}
