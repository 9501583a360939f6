/*
 * Sends plain-text mail over authenticated SMTP. The constructor builds one mail Session and
 * passes this object as its authenticator. When Transport.send logs in, the session calls
 * getPasswordAuthentication for the stored user and password. Each sendMail call builds a fresh
 * message on that shared session, and calls are synchronized so they send one at a time.
 */
package com.soldaria.phss.util;

import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Mails the user's feedback through the sender's SMTP server, signing in as the given user.
 */
public class SendFeedbackMail extends Authenticator {

    private static final String MAIL_HOST = "smtp.mail.example";

    private final String user;
    private final String password;
    private final Session session;

    public SendFeedbackMail(String user, String password) {
        this.user = user;
        this.password = password;
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", MAIL_HOST);
        props.setProperty("mail.smtp.port", "25");
        // Turns on SMTP login, which is what makes the session call back into
        // getPasswordAuthentication.
        props.setProperty("mail.smtp.auth", "true");
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /** Sends one plain-text mail; recipients are comma-separated addresses. */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // parse splits the comma-separated list and throws AddressException on a malformed address
        // before anything is sent.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body, "UTF-8");
        // This connects, sends and closes on every call; any failure propagates to the caller
        // through the throws clause.
        Transport.send(message);
    }
}
